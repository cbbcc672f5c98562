/*
 * Wraps the Retrofit YsPayService in one shared instance, so the pay dialogs and screens all use
 * the same service proxy. Each method passes its arguments unchanged to the service call of the
 * same name. The one exception is balancePay, which calls getBalancePay. Every method composes
 * RxSchedulers.applySchedulers() onto the call, so a caller only needs to subscribe.
 */
package com.brivarel.pay.api;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseBean;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.brivarel.pay.bean.LocalServicePayParamsBean;
import com.brivarel.pay.bean.LocalServicePayVersionBean;
import com.brivarel.pay.bean.PayMoudleBean;
import com.brivarel.pay.bean.PayParamsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付接口（YsPayService），请求在 io 线程发出，结果回到主线程
 */
public class YsApi {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final YsApi instance = new YsApi();

    /**
     * Created once along with the singleton, so every method below goes through this one proxy.
     */
    private final YsPayService service = RetrofitManager.create(YsPayService.class);

    public static YsApi getInstance() {
        return instance;
    }

    /**
     * The only method that takes an authorization value from its caller. PassWordMsgCodeDialog
     * passes TokenUtils' value here, with a map holding the mobile.
     */
    public Observable<BaseBean<JSONObject>> getVerifyCode(String authorization, Map<String, Object> map) {
        return service.getVerifyCode(authorization, map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes the phone as a bare string rather than as a map.
     */
    public Observable<BaseBean<JSONObject>> sendVerify(String phone) {
        return service.sendVerify(phone).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The only method typed to ArrayMap. PassWordMsgCodeDialog fills it with mobile, code and
     * password.
     */
    public Observable<BaseBean<JSONObject>> setBalancePwd(ArrayMap<String, Object> map) {
        return service.setBalancePwd(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Returns a raw BaseBean with no typed data, unlike balancePay.
     */
    public Observable<BaseBean> newBalancePay(Map<String, Object> map) {
        return service.newBalancePay(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<JSONObject>> checkCode(Map<String, Object> map) {
        return service.checkCode(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<PayMoudleBean>> getPayMoudle(HashMap<String, Object> map) {
        return service.getPayMoudle(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<PayMoudleBean>> getLocalPayMoudle(HashMap<String, Object> map) {
        return service.getLocalPayMoudle(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<PayParamsBean>> getPayParams(Map<String, Object> map) {
        return service.getPayParams(map).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<PayParamsBean>> getLocalPayParams(Map<String, Object> map) {
        return service.getLocalPayParams(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 余额支付
     */
    public Observable<BaseBean<JSONObject>> balancePay(Map<String, Object> map) {
        // The service method's name differs from this one.
        return service.getBalancePay(map).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes the module id as a plain int and yields the nested DataBean directly, not the outer
     * LocalServicePayVersionBean.
     */
    public Observable<BaseBean<LocalServicePayVersionBean.DataBean>> getLocalServicePayVersion(int moduleId) {
        return service.getLocalServicePayVersion(moduleId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseBean<LocalServicePayParamsBean>> getLocalServicePayParams(Map<String, Object> map) {
        return service.getLocalServicePayParams(map).compose(RxSchedulers.applySchedulers());
    }
}
