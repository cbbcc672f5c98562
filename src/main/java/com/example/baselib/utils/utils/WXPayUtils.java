/*
 * Holds the WeChat and QQ app ids and the mini-program ids used for payment and sharing. minProId
 * and minProId_share are picked from YsHttpUtil's app name once, when the class is first loaded,
 * so a later change of app name does not affect them.
 */
package com.example.baselib.utils.utils;

import com.example.baselib.net.YsHttpUtil;

/**
 * Description:微信支付
 */
public class WXPayUtils {

    public static String appId = "YOUR_WX_APP_ID";
    public static final String qqId = "YOUR_QQ_APP_ID";
    //小程序id 根据不同的平台去设置不同的程序原始id
    public static final String minProId = "2".equals(YsHttpUtil.getInstance().getAppName()) ? "YOUR_MINI_PROGRAM_ID_APP2"
            : "3".equals(YsHttpUtil.getInstance().getAppName()) ? "YOUR_MINI_PROGRAM_ID_APP3" : "YOUR_MINI_PROGRAM_ID";
    // 拼团小程序id
    public static final String minProId_share = "2".equals(YsHttpUtil.getInstance().getAppName()) ? "YOUR_SHARE_MINI_PROGRAM_ID_APP2"
            : "YOUR_SHARE_MINI_PROGRAM_ID";

    // 本地测试拼团小程序id
    public static final String minProId_share_local = "YOUR_SHARE_MINI_PROGRAM_ID_LOCAL";

    //拼团原始id
    public static final String minProId_share2 = "YOUR_SHARE_MINI_PROGRAM_ID_2";
}
