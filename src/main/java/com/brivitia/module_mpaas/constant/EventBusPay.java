/*
 * Plain data holder that the JS plugin posts on the EventBus to request a payment. payMode picks
 * the channel and the other fields carry that channel's data. The plugin sets "wx" with an order
 * number and wxType, or "aLi" with an Alipay string in aliPayBody.
 */
package com.brivitia.module_mpaas.constant;

public class EventBusPay {

    /**
     * Set by the plugin to "wx" or "aLi", with that exact casing.
     */
    private String payMode;
    private String payStatus;
    /**
     * Holds either the page's aliUrl or its orderInfo, depending on which action posted the event;
     * both use payMode "aLi".
     */
    private String aliPayBody;
    private String wxTokend;
    private String wxOrderSn;
    private String wxType;
    private String wxUid;
    private String wxPayBody;
    /**
     * Used by the plugin, which fills only the fields for the chosen channel and leaves the rest
     * null.
     */
    public EventBusPay() {
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getAliPayBody() {
        return aliPayBody;
    }

    public void setAliPayBody(String aliPayBody) {
        this.aliPayBody = aliPayBody;
    }

    public String getWxTokend() {
        return wxTokend;
    }

    public void setWxTokend(String wxTokend) {
        this.wxTokend = wxTokend;
    }

    public String getWxOrderSn() {
        return wxOrderSn;
    }

    public void setWxOrderSn(String wxOrderSn) {
        this.wxOrderSn = wxOrderSn;
    }

    public String getWxType() {
        return wxType;
    }

    public void setWxType(String wxType) {
        this.wxType = wxType;
    }

    public String getWxUid() {
        return wxUid;
    }

    public void setWxUid(String wxUid) {
        this.wxUid = wxUid;
    }

    public String getWxPayBody() {
        return wxPayBody;
    }

    public void setWxPayBody(String wxPayBody) {
        this.wxPayBody = wxPayBody;
    }

    /**
     * Arguments follow the field order, so two adjacent Strings swapped at a call site would still
     * compile.
     */
    public EventBusPay(String payMode, String payStatus, String aliPayBody, String wxTokend, String wxOrderSn, String wxType, String wxUid, String wxPayBody) {
        this.payMode = payMode;
        this.payStatus = payStatus;
        this.aliPayBody = aliPayBody;
        this.wxTokend = wxTokend;
        this.wxOrderSn = wxOrderSn;
        this.wxType = wxType;
        this.wxUid = wxUid;
        this.wxPayBody = wxPayBody;
    }
}
