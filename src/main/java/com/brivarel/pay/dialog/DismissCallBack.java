/*
 * A single-method callback that hands a pay password back to whoever listens.
 */
package com.brivarel.pay.dialog;

/**
 * 密码弹窗关闭时，把得到的支付密码交回支付弹窗
 */
public interface DismissCallBack {
    void onCallBackPassWord(String password);
}
