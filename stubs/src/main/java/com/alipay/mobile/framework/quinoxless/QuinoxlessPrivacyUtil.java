// Stand-in for mPaaS's QuinoxlessPrivacyUtil (library not served): whether the user agreed to the
// privacy terms, kept in the shared preferences "quinoxless_privacy"; the agreement is announced
// to the app with the broadcast ACTION_PRIVACY_AGREED.
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class QuinoxlessPrivacyUtil {
    public static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("quinoxless_privacy", Context.MODE_PRIVATE);
    }

    public static boolean isUserAgreed(Context context) {
        return prefs(context).getBoolean("agreed", false);
    }

    public static void setUserAgreedState(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agreed", agreed).apply();
    }

    public static void sendPrivacyAgreedBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_PRIVACY_AGREED).setPackage(context.getPackageName()));
    }
}
