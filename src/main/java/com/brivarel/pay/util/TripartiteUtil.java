/*
 * Starts third-party payments from static helpers. Alipay can go one of four ways: the Alipay SDK
 * on a worker thread, the UnifyPay plugin, an alipays scheme intent built from a QR code, or a raw
 * URL intent; the int-typed aliPay picks among them. WeChat payments open a mini program whose
 * path is a query string built from order data, except the six-argument overload, which hands
 * prepay fields to WxUtils.wxpay. Only the SDK route reports success, as an EventBus Message whose
 * what is 9000.
 */
package com.brivarel.pay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.example.baselib.utils.utils.WXPayUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivarel.router.service.PayBusinessType;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TripartiteUtil {

    /**
     * 支付宝支付
     *
     * @param data
     */
    public static void aliPay(String data) {
        // Empty or null data stops before any thread starts; the toast uses the current activity,
        // since no context is passed in.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(CommonActivityManager.getInstance().getCurrentActivity(), "支付参数无效！未生成订单，请联系客服", Toast.LENGTH_SHORT).show();
            return;
        }
        //开启支付线程
        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(CommonActivityManager.getInstance().getCurrentActivity());
            Map<String, String> result = payTask.payV2(data, true);
            String resultStatus = result.get("resultStatus");
            String resultTips = result.get("memo");
            // 支付成功
            if (TextUtils.equals("9000", resultStatus)) {
                Message message = new Message();
                message.what = 9000;
                EventBus.getDefault().post(message);
            }
            // 支付失败
            else {
                ToastUtils.showShort(resultTips);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Builds the path from the enum's type name: for example, ordersn A1, uid u, token t and
     * params p give pages/pay/index?ordersn=A1&type=<name>&uid=u&token=t&params=p. The values are
     * joined without URL encoding.
     */
    public static void weChatPay(String ordersn, PayBusinessType.Type type, String uid, String token, String params) {
        weChatPay("pages/pay/index?ordersn=" + ordersn + "&type=" + PayBusinessType.getTypeName(type) + "&uid=" + uid
                + "&token=" + token + "&params=" + params);
    }

    /**
     * 不同方式微信支付
     *
     * @param ordersn
     * @param type
     * @param uid
     * @param token
     * @param params
     * @param payType
     */
    public static void weChatPay(String ordersn, PayBusinessType.Type type, String uid, String token, String params, int payType) {
        // Builds the same path as the overload above, with &payType=<payType> appended last.
        weChatPay("pages/pay/index?ordersn=" + ordersn + "&type=" + PayBusinessType.getTypeName(type) + "&uid=" + uid
                + "&token=" + token + "&params=" + params + "&payType=" + payType);
    }

    /**
     * 微信支付
     *
     * @param ordersn
     * @param type
     * @param params
     */
    public static void weChatPay(String ordersn, String type, String uid, String token, String params) {
        // Unlike the other path builders, this one sends the order number under the key orderNo
        // rather than ordersn.
        weChatPay("pages/pay/index?orderNo=" + ordersn + "&type=" + type + "&uid=" + uid
                + "&token=" + token + "&params=" + params);
    }

    /**
     * Native app payment: these fields go unchanged to WxUtils.wxpay, and no mini program is
     * opened.
     */
    public static void weChatPay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        WxUtils.wxpay(partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
    }

    /**
     * Builds the same path as the string-type weChatPay but with the key ordersn, so the two
     * overloads differ only in that key.
     */
    public static void newWeChatPay(String ordersn, String type, String uid, String token, String params) {
        weChatPay("pages/pay/index?ordersn=" + ordersn + "&type=" + type + "&uid=" + uid
                + "&token=" + token + "&params=" + params);
    }

    /**
     * 拉起微信支付界面
     */
    private static void weChatPay(String param) {
        // Every path-building overload ends here, launching the mini program whose id is
        // WXPayUtils.minProId.
        weChatPay(WXPayUtils.minProId, param);
    }

    /**
     * 拉起微信支付界面
     *
     * @param path
     */
    public static void weChatPay(String userName, String path) {
        String appid = WXPayUtils.appId;
        // A new API object is made on each call from the application and WXPayUtils.appId; nothing
        // here checks whether sendReq succeeded.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(LibApp.getInstance(), appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;
        req.miniprogramType = 0; // 0-正式版，1-测试版，2-体验版
        msgApi.sendReq(req);
    }

    /**
     * 银联的支付宝支付
     *
     * @param activity
     * @param data
     */
    public static void aliPay2(Context activity, String data) {
        Log.e("payData", String.valueOf(data));
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "支付参数无效！未生成订单，请联系客服", Toast.LENGTH_SHORT).show();
            return;
        }
        UnifyPayRequest request;
        UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(activity);
        // The listener only logs resultCode and resultInfo, so the caller gets no result from this
        // route.
        payPlugin.setListener((resultCode, resultInfo) -> Log.e(" aliPay resultCode", "resultCode = " + resultCode + "    resultInfo" + resultInfo));
        request = new UnifyPayRequest();
        //支付渠道
        request.payChannel = "02";
        // The caller's data is passed to the plugin unchanged; only the empty check above guards
        // it.
        request.payData = data;
        payPlugin.sendPayRequest(request);
    }

    /**
     * 银联三方拉起支付宝支付
     *
     * @param qrCode
     */
    public static void aliPay3(Context activity, String qrCode) {
        //因为是全局所以很可能我们的activity已经销毁，所以即可能传null过来，所以在这里还是做一个判断
        if (activity == null) {
            // A null context falls back to the application instance, which is then used only for
            // the toasts below.
            activity = LibApp.getInstance();
        }
        String data = qrCode;
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "支付参数无效！未生成订单，请联系客服", Toast.LENGTH_SHORT).show();
            return;
        }
        // The QR code is appended to the query as it is. The resolve check and the launch both use
        // the current activity, not the context passed in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&" + "clientVersion=3.7.0.0718&qrcode=" + data));
        // resolveActivity returns null when no installed app handles the alipays scheme, and that
        // case shows the not-installed toast.
        if (intent.resolveActivity(CommonActivityManager.getInstance().getCurrentActivity().getPackageManager()) != null) {
            CommonActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        } else {
            Toast.makeText(activity, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拉起支付宝  直接使用url跳转支付宝
     *
     * @param activity
     * @param qrCode
     */
    public static void aliPay4(Context activity, String qrCode) {
        //因为是全局所以很可能我们的activity已经销毁，所以即可能传null过来，所以在这里还是做一个判断
        if (activity == null) {
            activity = LibApp.getInstance();
        }
        String data = qrCode;
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "支付参数无效！未生成订单，请联系客服", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any URI is accepted: data is parsed whole and opened in whichever app resolves it, with
        // the same not-installed message if none does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        if (intent.resolveActivity(CommonActivityManager.getInstance().getCurrentActivity().getPackageManager()) != null) {
            CommonActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        } else {
            Toast.makeText(activity, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付宝支付
     * 目前添加了四个版本
     * @param type 1 老版本 2 使用UnifyPayPlugin sdk拉起  3 使用二维码形式拉起支付宝   4 使用url的形式
     * @param payParam 支付宝参数
     */
    public static void aliPay(int type, String... payParam) {
        // Only payParam[0] is read, so at least one value must be passed. A type outside 1 to 4
        // does nothing, and types 2 to 4 pass the application as context.
        if (type == 1) {
            aliPay(payParam[0]);
        } else if (type == 2) {
            aliPay2(LibApp.getInstance(), payParam[0]);
        } else if (type == 3) {
            aliPay3(LibApp.getInstance(), payParam[0]);
        } else if (type == 4) {
            aliPay4(LibApp.getInstance(), payParam[0]);
        }
    }
}
