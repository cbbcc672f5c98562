/*
 * Holds an order number and an integer success flag, both set in the constructor and both
 * changeable through setters.
 */
package com.brivarel.pay.event;

public class WxPayEvent {
    private String orderSn;
    private int isSuccess;

    public WxPayEvent(String orderSn, int isSuccess) {
        this.orderSn = orderSn;
        this.isSuccess = isSuccess;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
