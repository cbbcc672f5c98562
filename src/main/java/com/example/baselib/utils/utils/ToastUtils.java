/*
 * Shows toasts; the plain show path skips a null context or an empty message.
 */
package com.example.baselib.utils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * An empty message (an answer without msg) shows nothing.
     */
    public static void show(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    public static void showInCenter(Context context, String msg) {
        // Unlike show, nothing is checked here, so callers must pass a non-null context.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Centers the toast with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
