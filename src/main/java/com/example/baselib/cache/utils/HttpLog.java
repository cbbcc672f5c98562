/*
 * Writes info messages to Logcat under the fixed tag RxCache.
 */
package com.example.baselib.cache.utils;

import android.util.Log;

public class HttpLog {

    public static void i(String msg) {
        Log.i("RxCache", msg);
    }
}
