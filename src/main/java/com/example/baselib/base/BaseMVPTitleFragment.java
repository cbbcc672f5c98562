/*
 * Puts a TitleBar above the fragment's layout: wrapContent builds it per isBlackTitleBar and hands
 * it to getCommonTitleBar before stacking, which is before views are bound and the presenter
 * exists.
 */
package com.example.baselib.base;

import android.view.View;

import com.example.baselib.widget.TitleBar;

/**
 * A presenter fragment with the title bar above its layout.
 */
public abstract class BaseMVPTitleFragment<P extends BaseContract.BasePresenter> extends BaseMVPFragment<P> {

    @Override
    View wrapContent(View layout) {
        TitleBar titleBar = TitleBar.create(getContext(), isBlackTitleBar());
        getCommonTitleBar(titleBar);
        return TitleBar.stack(titleBar, layout);
    }

    public void getCommonTitleBar(TitleBar titleBar) {
    }

    public boolean isBlackTitleBar() {
        return false;
    }
}
