/*
 * Listener for BalancePayDialog results. Implementers must supply startPay and cancelPay; the
 * other events default to no-ops.
 */
package com.brivarel.pay.dialog;

public interface IPayCallBack {
    void startPay(int payMethod);
    default void onBalancePay(){

    }
    default void startBalancePayFail(){

    }
    default void callBackPassword(String payPassWord){

    }
    void cancelPay();

    /**
     * 设置密码成功
     */
    default void settingPasswordSuccess(String pwd){
    }


}
