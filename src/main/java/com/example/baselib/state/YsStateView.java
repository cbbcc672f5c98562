/*
 * A full-size TextView that covers its parent with a message for the loading, empty or retry state
 * and hides again for content. Each show call sets the text, makes the view visible and brings it
 * to the front.
 */
package com.example.baselib.state;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The loading / empty / retry state of a screen, laid over its content: injected into the
 * content's parent, hidden while the content shows.
 */
public class YsStateView extends TextView {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public YsStateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.parseColor("#666666"));
        // Clickable, so touches on the overlay stop here instead of reaching the content beneath.
        setClickable(true);
        setVisibility(GONE);
    }

    public static YsStateView inject(ViewGroup parent) {
        YsStateView view = new YsStateView(parent.getContext());
        // Matching the parent in both directions lets it cover the content only in a parent that
        // layers its children, such as a FrameLayout.
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showLoading() {
        show("加载中...");
    }

    public void showLoadingCore() {
        showLoading();
    }

    public void showEmpty() {
        show("暂无数据");
    }

    public void showRetry() {
        show("网络不稳定，请检查您的网络");
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
