// Stand-in for mPaaS's MPLogger (library not served): the analytics reporter. No analytics
// service is reached; the user and the logins are written to the log.
package com.mpaas.mas.adapter.api;

import android.util.Log;

public class MPLogger {
    private static final String TAG = "MPLogger";

    public static void setUserId(String userId) {
        Log.i(TAG, "user " + userId);
    }

    public static void reportUserLogin(String userId) {
        Log.i(TAG, "login of user " + userId);
    }
}
