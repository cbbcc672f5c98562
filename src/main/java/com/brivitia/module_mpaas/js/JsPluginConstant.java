/*
 * Action names shared between native code and H5 pages. JxcJsPlugin registers all fourteen on its
 * filter so page calls with these actions reach it. ALIPAYRESULT is also the event name native
 * code uses to push payment results back to the page.
 */
package com.brivitia.module_mpaas.js;

public final class JsPluginConstant {

    public static final String WX_PAY = "wxPay";
    public static final String ALI_PAY = "aliPay";
    public static final String WX_PAY_NATIVE = "wx_pay_native";
    public static final String ALI_PAY_NATIVE = "ali_pay_native";
    public static final String CLOUD_QUICK_PAY = "cloud_quick_pay_native";
    public static final String CLOSE_MINI_APP = "close_mini_app";
    public static final String OPEN_ANY_WHERE = "open_any_where";
    public static final String CLOSE_MINI_APP_TO_LOGIN = "close_mini_app_to_login";
    /**
     * The page must listen for this exact string; both callback activities send results under it.
     */
    public static final String ALIPAYRESULT = "receive_native_ali_apy_result";
    public static final String HIDE_NAVIGATION_BAR = "hide_navigation_bar";
    public static final String HIDE_NATIVE_BACK = "hide_native_back";
    public static final String CALL_PHONE = "call_phone";
    public static final String SHOW_NAVIGATION_BAR = "show_navigation_bar";
    public static final String SHOW_NATIVE_BACK = "show_native_back";



}
