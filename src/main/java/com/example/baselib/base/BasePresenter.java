package com.example.baselib.base;

/**
 * Attached by the base screens after initInjector and before initView, detached in onDestroy.
 */
public class BasePresenter<V> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
