/*
 * Routes an Alipay payment: a body starting with "http" or "alipays:" opens as a link through
 * ACTION_VIEW in a new task; anything else, null included, goes to the module_mpaas helper.
 */
package com.brivitia.invoicing.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 支付宝支付：支付链接（aliUrl）交给能打开它的应用，订单串（orderInfo）交给支付宝 SDK
 */
public class AliPayUtils {

    public static void toZfbPay(Context context, String body) {
        if (body != null && (body.startsWith("http") || body.startsWith("alipays:"))) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(body)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            com.brivitia.module_mpaas.util.AliPayUtils.zfbPay(body);
        }
    }
}
