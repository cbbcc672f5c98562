package com.example.baselib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.middel.MedialActivity;
import com.example.baselib.state.YsStateView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * A screen with a presenter. onCreate shows the layout, binds its views, takes the ARouter extras,
 * lets the subclass create its presenter (initInjector), attaches it, hands on the saved state and
 * then calls initView.
 */
public abstract class BaseMVPActivity<P extends BaseContract.BasePresenter> extends MedialActivity implements BaseContract.BaseView {
    protected P mPresenter;
    private FrameLayout content;
    private YsStateView stateView;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        setContentView(wrapContent(content));
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        onBound();
        callBackSavedInstanceState(savedInstanceState);
        initView();
    }

    /**
     * The view set as content around the screen's layout; the title screens add their bar here.
     */
    View wrapContent(View layout) {
        return layout;
    }

    /**
     * Runs once the views are bound and the extras taken, before initView.
     */
    void onBound() {
    }

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initView();

    public void callBackSavedInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public YsStateView getStateView() {
        if (stateView == null) {
            stateView = YsStateView.inject(content);
        }
        return stateView;
    }

    public void hideLoading() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    /**
     * Shows the layout in a dialog and returns it.
     */
    public DialogView loading(int layoutId) {
        return new DialogUtils(this).loading(layoutId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }
}
