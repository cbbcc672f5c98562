/*
 * Bridges calls from H5 pages and mini programs to native code inside the mPaaS H5 container.
 * onPrepare registers the JsPluginConstant action names so the container routes those calls here,
 * and handleEvent matches the action case-insensitively through a chain of branches. Payment
 * requests are posted on the default EventBus as EventBusPay objects, and cloud quick pay is
 * passed straight to CommonPayKt. The other actions work on the top H5 page or session: title bar
 * and back button visibility, the dialer, closing the mini app, logging out to the login page, or
 * handing a target string to OpenAnyWhere.
 */
package com.brivitia.module_mpaas.js;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.example.baselib.base.LibApp;
import com.example.baselib.bean.UserBean;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.mpaas.framework.adapter.api.MPFramework;
import com.brivarel.pay.util.CommonPayKt;
import com.brivitia.module_mpaas.constant.EventBusPay;
import com.brivitia.module_mpaas.util.OpenAnyWhere;

import org.greenrobot.eventbus.EventBus;

/**
 * h5和小程序交互
 */
public class JxcJsPlugin extends H5SimplePlugin {
    /**
     * An action name not added here never reaches handleEvent, so a new action needs both a filter
     * entry and a branch below.
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        //处理的方法
        filter.addAction(JsPluginConstant.WX_PAY);
        filter.addAction(JsPluginConstant.ALI_PAY);
        filter.addAction(JsPluginConstant.CLOUD_QUICK_PAY);
        filter.addAction(JsPluginConstant.CLOSE_MINI_APP);
        filter.addAction(JsPluginConstant.OPEN_ANY_WHERE);
        filter.addAction(JsPluginConstant.CLOSE_MINI_APP_TO_LOGIN);
        filter.addAction(JsPluginConstant.ALI_PAY_NATIVE);
        filter.addAction(JsPluginConstant.WX_PAY_NATIVE);
        filter.addAction(JsPluginConstant.ALIPAYRESULT);
        filter.addAction(JsPluginConstant.HIDE_NAVIGATION_BAR);
        filter.addAction(JsPluginConstant.HIDE_NATIVE_BACK);
        filter.addAction(JsPluginConstant.CALL_PHONE);
        filter.addAction(JsPluginConstant.SHOW_NAVIGATION_BAR);
        filter.addAction(JsPluginConstant.SHOW_NATIVE_BACK);

    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {

        // Matching uses equalsIgnoreCase, so "WXPAY" from a page selects the same branch as
        // "wxPay".
        String action = event.getAction();
        // Reads orderNo and wxType from the call's parameters and posts them with payMode "wx".
        // Returning true marks the event as handled by this plugin.
        if (JsPluginConstant.WX_PAY.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String orderNo = mJsInfo.getString("orderNo");
            String wxType = mJsInfo.getString("wxType");
            EventBusPay eventBusPay = new EventBusPay();
            eventBusPay.setPayMode("wx");
            eventBusPay.setWxOrderSn(orderNo);
            eventBusPay.setWxType(wxType);
            EventBus.getDefault().post(eventBusPay);
            return true;
        } else if (JsPluginConstant.ALI_PAY.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String aliUrl = mJsInfo.getString("aliUrl");
            EventBusPay eventBusPay = new EventBusPay();
            eventBusPay.setPayMode("aLi");
            eventBusPay.setAliPayBody(aliUrl);
            EventBus.getDefault().post(eventBusPay);
            return true;
        } else if (JsPluginConstant.CLOSE_MINI_APP.equalsIgnoreCase(action)) {
            H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
            h5Service.getTopSession().exitSession();
            return true;
        }  else if (JsPluginConstant.HIDE_NAVIGATION_BAR.equalsIgnoreCase(action)) {
            H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
            h5Service.getTopH5Page().getH5TitleBar().getContentView().setVisibility(View.GONE);//隐藏标题
            return true;
        } else if (JsPluginConstant.HIDE_NATIVE_BACK.equalsIgnoreCase(action)) {
            H5Service  h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());//获取H5Service
            h5Service.getTopH5Page().getH5TitleBar().showBackButton(false);//不显示
            return true;
        }

        else if (JsPluginConstant.SHOW_NAVIGATION_BAR.equalsIgnoreCase(action)) {
            H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
            h5Service.getTopH5Page().getH5TitleBar().getContentView().setVisibility(View.VISIBLE);//显示标题
            return true;
        } else if (JsPluginConstant.SHOW_NATIVE_BACK.equalsIgnoreCase(action)) {
            H5Service  h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());//获取H5Service
            h5Service.getTopH5Page().getH5TitleBar().showBackButton(true);//显示
            return true;
        }


        else if (JsPluginConstant.CALL_PHONE.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String phone = mJsInfo.getString("phone");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            event.getActivity().startActivity(intent);
            return true;
        }
        else if (JsPluginConstant.ALI_PAY_NATIVE.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String orderInfo = mJsInfo.getString("orderInfo");
            EventBusPay eventBusPay = new EventBusPay();
            eventBusPay.setPayMode("aLi");
            eventBusPay.setAliPayBody(orderInfo);
            EventBus.getDefault().post(eventBusPay);
            return true;
        } else if (JsPluginConstant.WX_PAY_NATIVE.equalsIgnoreCase(action)) {
            Log.e("Main", "event.getParam() === " + event.getParam());
            JSONObject mJsInfo = event.getParam();


            Log.e("Main", "event.getParam() === " + event.getParam());

            String orderNo = mJsInfo.getString("orderNo");
            String wxType = mJsInfo.getString("wxType");
            EventBusPay eventBusPay = new EventBusPay();
            eventBusPay.setPayMode("wx");
            eventBusPay.setWxOrderSn(orderNo);
            eventBusPay.setWxType(wxType);
            EventBus.getDefault().post(eventBusPay);
        }
        else if (JsPluginConstant.CLOUD_QUICK_PAY.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String orderInfo = mJsInfo.getString("orderInfo");
            CommonPayKt.commonPayCloudQuickPay(orderInfo);
            JSONObject obj = new JSONObject();
            obj.put("success", true);
            context.sendBridgeResult(obj);


        } else if (JsPluginConstant.CLOSE_MINI_APP.equalsIgnoreCase(action)) {

            H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
            h5Service.getTopSession().exitSession();
            return true;

        } else if (JsPluginConstant.CLOSE_MINI_APP_TO_LOGIN.equalsIgnoreCase(action)) {
            H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
            h5Service.getTopSession().exitSession();
            UserBean userBean = new UserBean();
            SPUtils.putUser(LibApp.getInstance(), userBean);//清除个人信息
            TokenUtils.getInstance().clearAuthorization();//清除token
            ARouter.getInstance().build("/login/PswLogin")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).greenChannel().navigation();
            return true;

        } else if (JsPluginConstant.OPEN_ANY_WHERE.equalsIgnoreCase(action)) {
            JSONObject mJsInfo = event.getParam();
            String openAnyWhere = mJsInfo.getString("openAnyWhere");
            OpenAnyWhere.open(openAnyWhere);
            return true;
        }




        // Unmatched actions return false, marking the event as not handled by this plugin.
        return false;
    }


}
