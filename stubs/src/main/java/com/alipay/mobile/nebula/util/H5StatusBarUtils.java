// Stand-in for mPaaS Nebula's H5StatusBarUtils (library not served): the status bar's height, and
// its colour (0: transparent).
package com.alipay.mobile.nebula.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class H5StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setTransparentColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
