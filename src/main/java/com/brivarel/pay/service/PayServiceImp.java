/*
 * Implements IPayService by turning each request into a TripartiteUtil call for WeChat or Alipay.
 * init must store a Context first, because pay and the member-id wechatPay overloads read the
 * user's id and token through it. commonPayWithParams and localServicePay parse a fastjson payload
 * whose "getwayBody" object holds the gateway fields. The WeChat path pulls six signed fields from
 * that object. The Alipay path picks the SDK string, the whole body, or the top-level "getwayUrl"
 * based on clientType and type.
 */
package com.brivarel.pay.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base_module.utils.ToastUtil;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.Util;
import com.brivarel.pay.util.TripartiteUtil;
import com.brivarel.router.service.IPayService;
import com.brivarel.router.service.PayBusinessType;

public class PayServiceImp implements IPayService {

    /**
     * Set only by init; the stored user is read through this context in pay and the wechatPay
     * overloads.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;

    }

    /**
     * payWay 1 starts WeChat with business type "train" and an empty member id. Any other value
     * goes to aliPay3 with payParams alone, and orderSn is not used there.
     */
    @Override
    public void pay(int payWay, String orderSn, String payParams) {
        Log.e("PayServiceImp", "payWay = " + payWay + "\n" + "orderSn = " + orderSn + "\n" + "payParams = " + payParams);
        // payWay 支付方式 1-微信 2-支付宝
        // orderSn 订单编号
        // payParams 其他参数(json形式)
        if (payWay == 1) {
            ToastUtil.show(context, "weixingo");
            TripartiteUtil.weChatPay(orderSn, "train", SPUtils.getUser(context).getId(), SPUtils.getUser(context).getToken(), "");
        } else {
            TripartiteUtil.aliPay3(null, payParams);
        }
    }

    @Override
    public void aliPay(int payMode, String payParams) {
        TripartiteUtil.aliPay(payMode, payParams);
    }

    @Override
    public void wechatPay(String orderSn, String businessType) {
        TripartiteUtil.weChatPay(orderSn, businessType);
    }

    @Override
    public void wechatPay(String businessType, String orderSn, String memeberid) {
        TripartiteUtil.weChatPay(orderSn, businessType, SPUtils.getUser(context).getId(), SPUtils.getUser(context).getToken(), memeberid);
    }

    /**
     * Uses client type 2 when the caller gives none.
     */
    @Override
    public void wechatPay(PayBusinessType.Type type,
                          String orderSn, String memeberid) {
        TripartiteUtil.weChatPay(orderSn, type, SPUtils.getUser(context).getId(), SPUtils.getUser(context).getToken(), memeberid, 2);
    }

    @Override
    public void wechatPay(PayBusinessType.Type type,
                          String orderSn, String memeberid, int payClientType) {
        TripartiteUtil.weChatPay(orderSn, type, SPUtils.getUser(context).getId(), SPUtils.getUser(context).getToken(), memeberid, payClientType);
    }


    /**
     * Overload that takes already-signed fields; the JSON-driven methods below all end here for
     * WeChat.
     */
    @Override
    public void wechatPay(String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        TripartiteUtil.weChatPay(partnerid, prepayid, packageValue, noncestr, timestamp, sign);

    }


    /**
     * Returns true only when the caller should go on itself: payWay 2 with Alipay installed, or
     * payWay 1 with WeChat installed and type at most 1. For type above 1 it starts the WeChat
     * payment here and returns false. A missing app or any other payWay also returns false.
     */
    @Override
    public boolean commonPay(Context context, int payWay, int type,
                             PayBusinessType.Type businessType, String orderSn) {
        if (payWay == 1) {// 微信
            if (!Util.isWeixinAvilible(context)) {
                Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (type > 1) {
                JSONObject json = new JSONObject();
                // The member id is a JSON string keyed "phone" for the phone type and "mobile" for
                // video. For example, phone gives {"phone":"<user mobile>"}, which is passed
                // through the overload that uses client type 2.
                if (businessType.equals(PayBusinessType.getType("phone"))) {
                    json.put("phone", SPUtils.getUser(context).getMobile());
                    wechatPay(
                            businessType, orderSn, json.toString());
                } else if (businessType.equals(PayBusinessType.getType("video"))) {
                    json.put("mobile", SPUtils.getUser(context).getMobile());
                    wechatPay(
                            businessType, orderSn, json.toString());
                } else {
                    wechatPay(
                            businessType, orderSn, "");
                }
                return false;
            }
        } else if (payWay == 2) {// 支付宝
            if (!Util.isAliPayInstalled(context)) {
                Toast.makeText(context, "请安装支付宝", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * An empty payParams shows a toast and stops. payType 1 is WeChat and any other value is
     * Alipay. For Alipay, clientType 1 sends getwayBody.sdkParams, 2 sends all of getwayBody
     * serialized, and any other value sends the top-level getwayUrl with clientType unchanged.
     */
    @Override
    public void commonPayWithParams(Context context, int payType, int clientType,
                                    String payParams) {
        if (TextUtils.isEmpty(payParams)) {
            ToastUtil.show(context, "支付参数错误");
            return;
        }
        if (payType == 1) {// 微信
            // Expected shape:
            // {"getwayBody":{"partnerid","prepayid","package","noncestr","timestamp","sign"}}.
            JSONObject jsonObject = JSONObject.parseObject(payParams);
            JSONObject getwayBody = jsonObject.getJSONObject("getwayBody");
            wechatPay(getwayBody.getString("partnerid"),
                    getwayBody.getString("prepayid"), getwayBody.getString("package"), getwayBody.getString("noncestr"),
                    getwayBody.getString("timestamp"), getwayBody.getString("sign"));
        } else {// 支付宝
            JSONObject payinfo = JSONObject.parseObject(payParams);
            JSONObject getwayBody = payinfo.getJSONObject("getwayBody");
            String payInfo;
            if (clientType == 1) {
                payInfo = getwayBody.getString("sdkParams");
            } else if (clientType == 2) {
                payInfo = getwayBody.toJSONString();
            } else {// 使用支付链接
                payInfo = payinfo.getString("getwayUrl");
            }
            TripartiteUtil.aliPay(clientType, payInfo);
        }
    }


    /**
     * Same as the four-argument version except when clientType is neither 1 nor 2. Then type 1
     * falls back to sdkParams with clientType rewritten to 1, and anything else uses getwayUrl
     * with clientType 4. For example, clientType 3 and type 1 gives aliPay(1, sdkParams), while
     * clientType 3 and type 2 gives aliPay(4, getwayUrl).
     */
    @Override
    public void commonPayWithParams(Context context, int payType, int type, int clientType,
                                    String payParams) {
        if (TextUtils.isEmpty(payParams)) {
            ToastUtil.show(context, "支付参数错误");
            return;
        }
        if (payType == 1) {// 微信
            JSONObject jsonObject = JSONObject.parseObject(payParams);
            JSONObject getwayBody = jsonObject.getJSONObject("getwayBody");
            wechatPay(getwayBody.getString("partnerid"),
                    getwayBody.getString("prepayid"), getwayBody.getString("package"), getwayBody.getString("noncestr"),
                    getwayBody.getString("timestamp"), getwayBody.getString("sign"));
        } else {// 支付宝
            JSONObject payinfo = JSONObject.parseObject(payParams);
            JSONObject getwayBody = payinfo.getJSONObject("getwayBody");
            String payInfo;
            if (clientType == 1) {
                payInfo = getwayBody.getString("sdkParams");
            } else if (clientType == 2) {
                payInfo = getwayBody.toJSONString();
            } else if (type == 1) {
                payInfo = getwayBody.getString("sdkParams");
                clientType = 1;
            } else {// 使用支付链接
                payInfo = payinfo.getString("getwayUrl");
                clientType = 4;
            }
            TripartiteUtil.aliPay(clientType, payInfo);
        }
    }

    /**
     * Like the five-argument commonPayWithParams, but a payWay other than 1 or 2 does nothing. The
     * URL branch also keeps clientType as passed, so clientType 3 and type 0 gives aliPay(3,
     * getwayUrl).
     */
    @Override
    public void localServicePay(Context context, int payWay, int type, int clientType, String payParams) {
        if (TextUtils.isEmpty(payParams)) {
            ToastUtil.show(context, "支付参数错误");
            return;
        }
        if (payWay == 1) {// 微信
            JSONObject jsonObject = JSONObject.parseObject(payParams);
            JSONObject getwayBody = jsonObject.getJSONObject("getwayBody");
            wechatPay(getwayBody.getString("partnerid"),
                    getwayBody.getString("prepayid"), getwayBody.getString("package"), getwayBody.getString("noncestr"),
                    getwayBody.getString("timestamp"), getwayBody.getString("sign"));
        } else if (payWay == 2) {// 支付宝
            JSONObject payinfo = JSONObject.parseObject(payParams);
            JSONObject getwayBody = payinfo.getJSONObject("getwayBody");
            String payInfo;
            if (clientType == 1) {
                payInfo = getwayBody.getString("sdkParams");
            } else if (clientType == 2) {
                payInfo = getwayBody.toJSONString();
            } else if (type == 1) {
                payInfo = getwayBody.getString("sdkParams");
                clientType = 1;
            } else {// 使用支付链接
                payInfo = payinfo.getString("getwayUrl");
            }
            TripartiteUtil.aliPay(clientType, payInfo);
        }
    }
}
