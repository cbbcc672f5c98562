/*
 * Enables JavaScript and DOM storage and installs its own WebViewClient. That client forwards page
 * start and finish events to a single listener, sending the page title right after finish.
 */
package com.example.baselib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on that tells its listener when a page starts and ends loading and
 * what title the page has.
 */
public class CycWebView extends WebView {

    public interface OnPageLoadTitleListener {
        void onGetPageTitle(String title);

        void onPageFinished(String url);

        void onPageLoading(String url);
    }

    /**
     * Holds at most one listener: a later setter call replaces it, and null silences the
     * callbacks.
     */
    private OnPageLoadTitleListener listener;

    public CycWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Setting another WebViewClient on this view replaces this one and ends the callbacks.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageLoading(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                    // Passes the title the WebView holds at this moment, which can be null.
                    listener.onGetPageTitle(view.getTitle());
                }
            }
        });
    }

    public void setOnPageLoadTitleListener(OnPageLoadTitleListener listener) {
        this.listener = listener;
    }
}
