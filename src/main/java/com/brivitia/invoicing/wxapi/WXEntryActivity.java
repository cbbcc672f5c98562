/*
 * Receives callbacks from the WeChat open SDK and turns them into app events. onCreate and
 * onNewIntent pass the launching intent to the shared IWXAPI from WxUtils, which then calls onReq
 * or onResp on this activity. For a mini-program launch, onResp sends the result code to the top
 * H5 page through the JS bridge. For a successful auth, it posts an EventBus Message carrying the
 * authorization code, tagged as bind or login by the returned state. Every path through onResp
 * ends by finishing the activity.
 */
package com.brivitia.invoicing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.example.baselib.base_module.utils.ToastUtil;
import com.mpaas.framework.adapter.api.MPFramework;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.brivarel.pay.util.WxUtils;
import com.brivitia.invoicing.event.EventConstant;
import com.brivitia.module_mpaas.js.JsPluginConstant;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    public static String bindType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxUtils.getApi();
        if (api == null) { // 这里需要判断下有没有获取到api，不然拉起支付之前不去走后续代码会报空指针
            finish();
            return;
        }
        // Any exception while the SDK parses the intent also closes the activity, since no
        // callback will follow.
        try {
            boolean success = api.handleIntent(getIntent(), this);  // 获取到结果的意图

            if (!success) finish();  // 失败就关闭页面
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Main", "e === " + e);
            finish();
        }
    }

   //Hot启动
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return the new one, so handleIntent
        // processes this callback and not the one from the first launch.
        setIntent(intent);
        api = WxUtils.getApi();
        api.handleIntent(getIntent(), this);
    }

    //请求
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are only logged; no event is posted for them.
        Log.e("Main", "type000 === " + baseReq.getType());

    }


    //结果
    @Override
    public void onResp(BaseResp resp) {
        Log.e("Main", "resp.getType() === " + resp.getType());
        Log.e("Main", "resp.errCode === " + resp.errCode);

        // The int code is turned into text, so errCode 0 reaches the page as "0". The early return
        // keeps the auth handling below from running.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 支付结果码回传给H5
            sendPayResult(resp.errCode + "");
            finish();
            return;
        }

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            // Only the cancel and OK codes are handled; any other auth code just falls through to
            // finish with no toast or event.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL: {// 用户取消
                    ToastUtil.show(this, "用户取消");
                }
                break;
                case BaseResp.ErrCode.ERR_OK: {  // 用户同意
                    // The cast is valid because the SDK returns a SendAuth.Resp for
                    // COMMAND_SENDAUTH responses.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;

                    String wbState = authResp.state;  // 授权后返回回来的state，可以用户绑定微信 特殊处理
                    String code = authResp.code;  // 约定此处传递的是授权码code，用户换取access_token凭证

                    // Both branches put the code under the same "code" key; subscribers tell bind
                    // from login only by message.what.
                    Message message = Message.obtain();
                    // Only the exact state "bindwx" selects binding; any other state is treated as
                    // a login.
                    if (wbState.equals("bindwx")) {  // 绑定
                        message.what = EventConstant.WX_BIND_LOGIN;

                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        message.setData(bundle);
                    } else {  // 登录
                        message.what = EventConstant.WX_LOGIN;

                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        message.setData(bundle);
                    }
                    EventBus.getDefault().post(message);

                }
                break;
            }
        }
        finish();
    }
    /**
     * Uses the same bridge event name and {"result": ...} shape as the Alipay callback, so the
     * page receives WeChat and Alipay results the same way. Nothing is sent when no H5 page is on
     * top.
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
