/*
 * Retrofit declarations for the payment endpoints, split across a pay-center host and a local-life
 * host. Each annotation carries an absolute URL, which Retrofit uses in place of any base URL.
 * Each call returns an RxJava Observable wrapping a BaseBean response. Callers pick how parameters
 * travel: an Authorization header, single query values, a query map encoded into the URL, or a
 * request body serialized by the configured converter. The SMS, code-check and balance-pay
 * endpoints cover the balance-payment steps; the module and pay-parameter endpoints exist in
 * pairs, one per host.
 */
package com.brivarel.pay.api;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseBean;
import com.brivarel.pay.bean.LocalServicePayParamsBean;
import com.brivarel.pay.bean.LocalServicePayVersionBean;
import com.brivarel.pay.bean.PayMoudleBean;
import com.brivarel.pay.bean.PayParamsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface YsPayService {


    /**
     * 获取验证码
     */
    @POST("https://api.pay-center.example/center/v1/app/auth/send")
    Observable<BaseBean<JSONObject>> getVerifyCode(@Header("Authorization") String Authorization, @QueryMap Map<String, Object> map);

    /**
     * 发送短信验证码
     */
    @POST("https://api.pay-center.example/app/v1/user/sendCode")
    Observable<BaseBean<JSONObject>> sendVerify(@Query("phone") String phone);


    /**
     * 设置支付密码
     */
    @POST("https://api.pay-center.example/center/v1/app/member/balance/setBalancePwd")
    Observable<BaseBean<JSONObject>> setBalancePwd(@Body ArrayMap<String, Object> paramsMap);

    /**
     * 余额支付
     */
    @POST("https://api.pay-center.example/center/v1/app/mall/order/balancePay")
    Observable<BaseBean> newBalancePay(@Body Map<String, Object> map);

    /**
     * 验证码校验
     */
    @POST("https://api.pay-center.example/app/v1/user/stockManage/verifyCode")
    Observable<BaseBean<JSONObject>> checkCode(@QueryMap Map<String, Object> map);

    /**
     * 获取支付模块
     */
    @POST("https://api.pay-center.example/center/v1/app/pay/getPayModule")
    Observable<BaseBean<PayMoudleBean>> getPayMoudle(@QueryMap HashMap<String, Object> map);

    /**
     * 获取本地生活支付模块
     */
    @POST("https://api.local-life.example/openlocation/v2/pay/getPayModule")
    Observable<BaseBean<PayMoudleBean>> getLocalPayMoudle(@QueryMap HashMap<String, Object> map);

    /**
     * 获取支付参数
     */
    @POST("https://api.pay-center.example/center/v1/app/pay/getPayParams")
    Observable<BaseBean<PayParamsBean>> getPayParams(@Body Map<String, Object> map);

    /**
     * 获取本地生活支付参数
     */
    @POST("https://api.local-life.example/openlocation/v2/pay/getPayParams")
    Observable<BaseBean<PayParamsBean>> getLocalPayParams(@Body Map<String, Object> map);


    //-----------------------------------------------  余额支付接口  -----------------------------------------


    /**
     * 获取余额支付
     */
    @POST("https://api.pay-center.example/app/v1/api/balance/getBalancePay")
    Observable<BaseBean<JSONObject>> getBalancePay(@QueryMap Map<String, Object> map);


    /**
     * 验证短信
     */
    @POST("https://api.pay-center.example/center/v1/app/member/balance/checkMobileCode")
    Observable<BaseBean<JSONObject>> checkMsgCode(@Body Map<String, Object> map);


    //-----------------------------------------------  余额支付接口   本地生活服务版本-----------------------------------------


    /**
     * 获取本地生活支付模式
     */
    @POST("https://api.local-life.example/openlocation/v2//order/getModulesPayParams")
    Observable<BaseBean<LocalServicePayVersionBean.DataBean>> getLocalServicePayVersion(@Query("moduleId") int moduleId);


    /**
     * 获取本地生活服务支付的参数
     */
    @POST("https://api.local-life.example/openlocation/v2/order/getPayParams")
    Observable<BaseBean<LocalServicePayParamsBean>> getLocalServicePayParams(@QueryMap Map<String, Object> map);

}
