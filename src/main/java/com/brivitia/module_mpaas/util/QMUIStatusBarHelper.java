/*
 * Switches the status bar icons between dark and light by setting or clearing the light-status-bar
 * flag on the decor view, keeping the other system UI flags as they were.
 */
package com.brivitia.module_mpaas.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public class QMUIStatusBarHelper {

    /**
     * 浅色背景：深色图标
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 深色背景：浅色图标
     */
    public static void setStatusBarDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
