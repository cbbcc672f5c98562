package com.example.baselib.base;

import android.app.Application;

/**
 * The running application, reachable from code that has no Context at hand (SPUtils, TokenUtils,
 * YsHttpUtil, the subscribers' toasts). Set in onCreate, before anything else of the app runs.
 */
public class LibApp extends Application {

    private static LibApp instance;

    public static LibApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
