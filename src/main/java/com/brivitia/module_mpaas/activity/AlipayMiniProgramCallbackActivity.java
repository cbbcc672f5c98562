/*
 * Handles the return from an Alipay mini-program payment, where the activity is opened by a URI
 * whose errCode query parameter carries the result. onCreate fills the code-to-message table
 * first, then showMsg reads the URI and prints the code with its looked-up description. It passes
 * the raw errCode to the top H5 page under the same bridge event WXEntryActivity uses, and the
 * activity finishes whether or not that succeeded.
 */
package com.brivitia.module_mpaas.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.brivitia.module_mpaas.js.JsPluginConstant;

import java.util.HashMap;

public class AlipayMiniProgramCallbackActivity extends Activity {

    /**
     * Filled per instance in onCreate; getResultMsg returns the fallback text for every code if it
     * runs before initPayResultCode.
     */
    HashMap<String, String> payResultCode = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPayResultCode();
        showMsg();
    }

    /**
     * 支付宝小程序支付结果码，如遇错误请查看支付宝文档
     */
    private void initPayResultCode() {
        payResultCode.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        payResultCode.put("1000", "用户取消支付");
        payResultCode.put("1001", "参数错误");
        payResultCode.put("1002", "网络连接错误");
        payResultCode.put("1003", "支付客户端未安装");
        payResultCode.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        payResultCode.put("2002", "订单号重复");
        payResultCode.put("2003", "订单支付失败");
        payResultCode.put("9999", "其他支付错误");
    }

    /**
     * Trims surrounding spaces before lookup, so " 1000 " finds "1000" → 用户取消支付. A null code or an
     * unknown code such as "3000" yields 状态不存在.
     */
    private String getResultMsg(String code) {
        if (!TextUtils.isEmpty(code)) {
            code = code.trim();
        }
        String resultMsg = payResultCode.get(code);

        if (TextUtils.isEmpty(resultMsg)) {
            resultMsg = "状态不存在";

        }
        return resultMsg;
    }

    // 进入支付宝小程序/消息页面，无论支付结果，都会跳入此页面
    private void showMsg() {
        if (getIntent() != null) {
            try {
                // If the intent has no data URI, uri.toString() throws into the catch below, so
                // the activity still finishes without sending a result.
                Uri uri = getIntent().getData();
                String uriData = uri.toString();
                System.out.println(uriData);
                String param = uri.getQueryParameter("errCode");
                String ret = "支付结果 ===》 errCode = " + param +
                        " ------ errStr = " + uri.getQueryParameter("errStr") +
                        "\n 支付状态 ---> " + getResultMsg(param);

                System.out.println(ret);
                // The untranslated errCode is what the page gets; the looked-up message is only
                // printed.
                sendPayResult(param);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
    /**
     * Looks up the top page through the mPaaS H5Service and pushes {"result": code} under
     * ALIPAYRESULT. Nothing is sent when no page is on top.
     */
    private void sendPayResult(String result) {
        H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
        if (h5Service.getTopH5Page() != null) {
            H5Page page = h5Service.getTopH5Page();
            if (page != null) {
                JSONObject object = new JSONObject();
                object.put("result", result);
                page.getBridge().sendDataWarpToWeb(JsPluginConstant.ALIPAYRESULT, object, null);
            }
        }
    }

}
