// Stand-in for the Alipay SDK's PayTask (library not served): payment answers unpaid. There is no
// Alipay wallet on this device, so payV2 returns at once with resultStatus "6001" (the payment was
// left without paying) and memo "用户中途取消"; the order is never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        return result;
    }
}
