/*
 * Holds the payment data that PayPresenter receives for a pay request and passes to the view, all
 * as plain strings. Each field is reached through a getter and setter pair with no checks or
 * conversions.
 */
package com.brivitia.invoicing.pay;

public class PayBody {


    /**
     * 订单号
     */
    private String payFormNo;
    /**
     * 交易类型
     */
    private String tradeType;

    /**
     * 网关
     */
    private String getwayUrl;

    /**
     * 版本号
     */
    private String version;

    /**
     * 参数
     */
    private String getwayBody;
    /**
     *  统一支付金额
     */
    private String totalAmount;

    public String getPayFormNo() {
        return payFormNo;
    }

    public void setPayFormNo(String payFormNo) {
        this.payFormNo = payFormNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * The gateway address is stored exactly as set; nothing here checks that it is a well-formed
     * URL.
     */
    public String getGetwayUrl() {
        return getwayUrl;
    }

    public void setGetwayUrl(String getwayUrl) {
        this.getwayUrl = getwayUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGetwayBody() {
        return getwayBody;
    }

    public void setGetwayBody(String getwayBody) {
        this.getwayBody = getwayBody;
    }

    /**
     * The amount stays a String, so callers must parse it themselves before doing any arithmetic.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
