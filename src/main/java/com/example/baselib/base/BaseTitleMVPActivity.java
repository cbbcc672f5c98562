package com.example.baselib.base;

import android.view.View;

import com.example.baselib.widget.TitleBar;

/**
 * A presenter screen with the title bar above its layout. The bar's back area reaches onClick,
 * which closes the screen unless the subclass handles the view.
 */
public abstract class BaseTitleMVPActivity<P extends BaseContract.BasePresenter> extends BaseMVPActivity<P> implements View.OnClickListener {
    private TitleBar titleBar;

    @Override
    View wrapContent(View layout) {
        titleBar = TitleBar.create(this, isBlackTitleBar());
        titleBar.setLeftClickListener(this);
        return TitleBar.stack(titleBar, layout);
    }

    @Override
    void onBound() {
        getCommonTitleBar(titleBar);
    }

    public void getCommonTitleBar(TitleBar titleBar) {
    }

    /**
     * A light bar with dark text and back icon; otherwise the bar is red with white text.
     */
    public boolean isBlackTitleBar() {
        return false;
    }

    /**
     * A screen that subscribes to events (e.g. WholesaleNquiryActivity's reload on "LOGIN") is
     * registered by MedialActivity.
     */
    @Override
    public boolean isRegisterEventBus() {
        return BaseMVPFragment.hasSubscriber(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
