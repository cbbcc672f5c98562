/*
 * Each loading variant ends in show, which replaces the dialog field, so only the latest dialog
 * can be closed through cancelLoading; earlier ones stay open unless closed through the DialogView
 * returned to the caller.
 */
package com.example.baselib.base_module.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.baselib.base_module.view.DialogView;

/**
 * Builds a DialogView and shows it at once; cancelLoading closes the last one.
 */
public class DialogUtils {
    private final Context context;
    private DialogView dialog;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public DialogView loading(int layoutId) {
        return loading(layoutId, null);
    }

    public DialogView loading(int layoutId, DialogView.DialogViewListener listener) {
        // inflated against a parent, not attached, so that the root keeps its layout size
        View view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        if (listener != null) {
            // The listener gets the inflated view before it is shown, so it can fill in texts or
            // set clicks.
            listener.onView(view);
        }
        return show(view);
    }

    public DialogView loading(String msg) {
        TextView view = new TextView(context);
        // 24 dp as pixels: at density 3.0 this is 72 px; a fractional result is cut toward zero.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(msg);
        return show(view);
    }

    private DialogView show(View view) {
        dialog = new DialogView(context, view);
        dialog.show();
        return dialog;
    }

    public void cancelLoading() {
        if (dialog != null) {
            dialog.cancel();
            // Clearing the field makes a second cancelLoading do nothing.
            dialog = null;
        }
    }
}
