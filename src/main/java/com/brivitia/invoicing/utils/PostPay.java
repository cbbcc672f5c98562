/*
 * Packs an order into an EventBusPay event and posts it on EventBus's default bus, where any
 * subscriber for that event handles the payment.
 */
package com.brivitia.invoicing.utils;

import com.brivitia.module_mpaas.constant.EventBusPay;

import org.greenrobot.eventbus.EventBus;

public class PostPay {


    /**
     * 跳转支付
     * @param orderNo 订单号
     * @param paySource 支付渠道
     * @param orderType 订单类型
     */
    public static void goPay(String orderNo, String paySource, String orderType) {
        EventBusPay eventBusPay = new EventBusPay();
        eventBusPay.setPayMode(paySource);
        eventBusPay.setWxOrderSn(orderNo);
        // The order type travels in the Alipay body field, and wxType is always Purchase.
        eventBusPay.setAliPayBody(orderType);
        eventBusPay.setWxType("Purchase");
        EventBus.getDefault().post(eventBusPay);

    }
}
