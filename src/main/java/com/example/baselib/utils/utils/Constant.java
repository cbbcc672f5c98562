/*
 * Holds shared values: a mutable one-click-login flag starting false, WX_APPID copied from
 * WXPayUtils.appId, three string codes, and distinct permission request codes 10000 to 10005.
 */
package com.example.baselib.utils.utils;

public final class Constant {
    public static boolean canOneClickLogin = false;

    public static final String WX_APPID = WXPayUtils.appId;

    public static final String APP_ZHIDING_INVOICING = "1";
    public static final String APP_ZHIDING = "2";
    public static final String APP_LVYUE = "3";

    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_LOCATION = 10001;
    public static final int REQUEST_CONTACTS = 10002;
    public static final int REQUEST_CALENDAR = 10003;
    public static final int REQUEST_PHONE = 10004;
    public static final int REQUEST_STORAGE = 10005;
}
