/*
 * Builds a UnifyPayRequest from the order string and sends it through the plugin bound to the
 * LibApp instance. The listener set beforehand only logs resultCode and resultInfo, so no result
 * reaches the caller.
 */
package com.brivarel.pay.util

import android.util.Log
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.example.baselib.base.LibApp

/**
 * 银联云闪付支付，同 TripartiteUtil.aliPay2 经 UnifyPayPlugin 拉起，支付渠道 03
 */
fun commonPayCloudQuickPay(orderInfo: String) {
    val payPlugin = UnifyPayPlugin.getInstance(LibApp.getInstance())
    payPlugin.setListener { resultCode, resultInfo -> Log.e("cloudQuickPay", "resultCode = $resultCode    resultInfo$resultInfo") }
    val request = UnifyPayRequest()
    request.payChannel = "03"
    request.payData = orderInfo
    payPlugin.sendPayRequest(request)
}
