package com.brivarel.pay.bean;

import java.util.Map;

/**
 * 本地生活支付参数；整体转成 JSON 交给 IPayService.localServicePay，
 * 其中 getwayBody（partnerid、prepayid、package、noncestr、timestamp、sign、sdkParams）和 getwayUrl 在那里读取
 */
public class LocalServicePayParamsBean {
    private String orderSn;
    private Map<String, String> getwayBody;
    private String getwayUrl;

    public String getOrderSn() {
        return orderSn;
    }
}
