package com.example.baselib.base;

import com.example.baselib.widget.CycWebView;

/**
 * A presenter screen around a web page: webView is the subclass's bound CycWebView, ready in
 * initView.
 */
public abstract class BaseWebViewMVPActivity<P extends BaseContract.BasePresenter> extends BaseMVPActivity<P> {
    protected CycWebView webView;

    @Override
    void onBound() {
        webView = getWebview();
    }

    protected abstract CycWebView getWebview();

    protected abstract void updateTitle(String newTitle);

    /**
     * The name the page's JavaScript reaches the app's bridge object by.
     */
    protected abstract String getJsBridgeName();
}
