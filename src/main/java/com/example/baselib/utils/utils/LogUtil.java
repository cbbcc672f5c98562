/*
 * Writes debug logs under "invoicing" or a given tag; a null message prints as "null".
 */
package com.example.baselib.utils.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "invoicing";

    public static void Log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void Log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
