/*
 * Callback contract for the local-service payment flow. Only startPay and cancelPay must be
 * implemented; every other event defaults to a no-op.
 */
package com.brivarel.pay.dialog;

public interface ILocalServicePayCallBack {
    void startPay(int payMethod);

    default void onBalancePay() {

    }

    default void startBalancePayFail() {

    }

    default void callBackPassword(String payPassWord) {

    }

    void cancelPay();

    /**
     * 获取订单编号
     */
    default void onGetOrderSn(String orderSn) {

    }

    default void onFailure(String msg) {

    }

    /**
     * Failure variant that also passes a numeric code.
     */
    default void onFailureCode(String msg, int code) {
    }

    /**
     * 设置密码成功
     */
    default void settingPasswordSuccess(String pwd) {
    }


}
