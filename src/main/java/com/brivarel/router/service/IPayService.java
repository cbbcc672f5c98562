/*
 * Declares the payment operations a provider exposes as an ARouter IProvider. It covers a
 * deprecated raw pay call, local-service and common payments keyed by channel, order type and
 * mode, an Alipay call and several WeChat overloads that differ only by their argument lists.
 */
package com.brivarel.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPayService extends IProvider {

    @Deprecated
    void pay(int payWay,String orderSn,String payBody);

    //本地服务支付
    void localServicePay(Context activity, int payChannel, int orderType, int payMode, String payParams);

    //通用支付
    void commonPayWithParams(Context activity,int payChannel, int orderType, int payMode, String payParams);

    /**
     * Same as the five-argument overload but with no orderType argument.
     */
    void commonPayWithParams(Context activity, int payChannel, int payMode, String payParams);

    /**
     * The only method here that returns a value.
     */
    boolean commonPay(Context activity, int payType, int payVersion,PayBusinessType.Type businessType, String orderSn);

    void aliPay(int payType,String payBody);

    void wechatPay(PayBusinessType.Type businessType,String orderSn, String payBody);

    //普通微信支付
    void wechatPay(PayBusinessType.Type businessType, String orderSn, String body, int payMode);

    //跳转小程序支付
    void wechatPay(String orderSn, String body);
    //跳转小程序支付
    void wechatPay(String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign);

    //跳转小程序支付
    void wechatPay(String orderSn, String body,String chargeTypePay);



}
