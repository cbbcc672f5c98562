/*
 * Starts an Alipay payment from a prepared order string and reports the result with toasts. The
 * blocking pay call runs on a new background thread against the current foreground activity. A
 * success status gets a success toast; any other status shows the returned memo, if there is one.
 */
package com.brivitia.module_mpaas.util;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.example.baselib.utils.utils.EmptyUtil;

import java.util.Map;

/**
 * @describe 支付宝支付工具类
 */
public class AliPayUtils {
    /**
     * The value of the "resultStatus" entry that counts as a paid order.
     */
    public static final String TYPE_PAY_SUCCESS = "9000";

    public static void zfbPay(String orderInfo) {
        // A null or empty order string stops here with a toast, and no thread is started.
        if (EmptyUtil.isEmpty(orderInfo)) {
            ToastUtils.showShort("支付参数无效！未生成订单，请联系客服");
            return;
        }
        // payV2 blocks until the payment screen returns, so it runs inside this lambda off the
        // calling thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(CommonActivityManager.getInstance().getCurrentActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            String resultInfo = result.get("memo");
            if (TYPE_PAY_SUCCESS.equals(resultStatus)) {
                ToastUtils.showShort("支付成功");
            } else if (!EmptyUtil.isEmpty(resultInfo)) {
                ToastUtils.showShort(resultInfo);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
