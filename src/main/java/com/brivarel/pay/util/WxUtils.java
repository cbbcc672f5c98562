/*
 * Wraps the WeChat open SDK for this app: a shared IWXAPI that regToWx builds and registers, an
 * installed-app check, an auth login request, mini program launches and an app pay request.
 * wxLogin reads the shared api field, so regToWx must run first or the call meets a null field.
 * The two mini program methods and wxpay each build their own IWXAPI from WXPayUtils.appId and
 * leave the shared field as it is.
 */
package com.brivarel.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.WXPayUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WxUtils {
    public static final String PACKAGE_WE_CHAT = "com.tencent.mm";
    /**
     * Null until regToWx runs; each later regToWx call replaces it.
     */
    public static IWXAPI api;

    public static IWXAPI getApi() {
        return api;
    }

    public static void regToWx(Context context) {
        // Signature checking is off (false); registerApp then ties WXPayUtils.appId to this
        // instance.
        api = WXAPIFactory.createWXAPI(context, WXPayUtils.appId, false);
        api.registerApp(WXPayUtils.appId);
    }

    public static boolean isAvailableWeChat(Context context) {
        // Shows a short toast and returns false when the package is missing, so callers only need
        // to branch on the result.
        final boolean isAvailable = isAvailable(context, PACKAGE_WE_CHAT);
        if (!isAvailable) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
        return isAvailable;
    }

    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Linear scan of every installed package, compared case-insensitively; returns true on the
        // first match and false when the list is empty.
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void wxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


    public static void goMiniProChatPay(Context context, String ordersn, String type, String uid, String token) {
        // A fresh instance per call; registerApp is not called on it here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXPayUtils.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        // Values are joined as given, e.g. ordersn A1 and type 2 give
        // /pages/pay/index?ordersn=A1&type=2&uid=...&token=...
        req.path = "/pages/pay/index?ordersn=" + ordersn + "&type=" + type + "&uid=" + uid + "&token=" + token;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void goMiniProChatPay2(Boolean userPreview, Context context, String appId, String username, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WXPayUtils.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // true opens the preview build and false the release build; a null userPreview throws when
        // unboxed.
        req.miniprogramType = userPreview ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 微信 APP 支付，参数为下单接口 getwayBody 中的同名字段
     */
    public static void wxpay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(LibApp.getInstance(), WXPayUtils.appId);
        PayReq req = new PayReq();
        req.appId = WXPayUtils.appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
