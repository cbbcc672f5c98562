/*
 * Declares the HTTP API as a Retrofit interface. Each method names an HTTP verb and an endpoint
 * path relative to the Retrofit instance's base URL, and a request is sent only when the returned
 * Observable is subscribed. The login presenters get an implementation through
 * RetrofitManager.create and then compose scheduler and lifecycle transformers before subscribing.
 * Every response except those of updateApp and getAdvis is wrapped in BaseBean<T>; those two
 * return their body type directly. Most POSTs carry an @Body object (a Map or a fastjson
 * JSONObject) that the configured converter serializes, while the GETs pass data as @Query,
 * @QueryMap or @Path values.
 */
package com.brivitia.invoicing.net;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseBean;
import com.brivitia.invoicing.business.Personal.bean.AccountBean;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.Personal.bean.PersonalBean;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;
import com.brivitia.invoicing.business.certification.bean.Qualification;
import com.brivitia.invoicing.business.home.NoticeBean;
import com.brivitia.invoicing.business.home.bean.AdvBean;
import com.brivitia.invoicing.business.home.bean.CardListBean;
import com.brivitia.invoicing.business.home.bean.HomeBean;
import com.brivitia.invoicing.business.home.bean.HomeMenu;
import com.brivitia.invoicing.business.home.bean.ProtectionPeriodBean;
import com.brivitia.invoicing.business.home.bean.UserInfoBean;
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SettingShowBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetail;
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRation;
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRationItem;
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationList;
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Create;
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.HotelList;
import com.brivitia.invoicing.business.staff.list.bean.Staff;
import com.brivitia.invoicing.business.staff.modify.bean.ModifyBean;
import com.brivitia.invoicing.business.statistics.bean.StatisticsBean;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;
import com.brivitia.invoicing.pay.PayBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitService {

     /**
     * 版本检测更新URL
     *
     * @param WX_LOGIN_KEY
     * @param APPTYPE_NUMBER
     * @param VERSION
     * @return
     */
    @GET("v1/checkVersion/{WX_LOGIN_KEY}/{APPTYPE_NUMBER}/{VERSION}")
    Observable<JSONObject> updateApp(@Path("WX_LOGIN_KEY") String WX_LOGIN_KEY,
                                     @Path("APPTYPE_NUMBER") String APPTYPE_NUMBER,
                                     @Path("VERSION") String VERSION);

    /**
     * APP 菜单接口
     *
     * @param identity
     * @return
     */
    @GET("v1/getAppMenu")
    Observable<BaseBean<HomeMenu>> getAppMenu(@Query("identity") String identity);


    /**
     * 首页
     *
     * @return
     */
    @POST("v1/api/indexHome")
    Observable<BaseBean<HomeBean>> getRequestHome();

    /**
     * 发送验证码
     *
     * @param map
     * @return
     */
    @POST("v1/auth/send")
    Observable<BaseBean<Object>> sendVerificationCode(@Body Map<String, Object> map);



    /**
     * 发送验证码
     *
     * @param map
     * @return
     */
    @POST("v1/auth/sendV2")
    Observable<BaseBean<Object>> sendVerificationCodeV2(@Body Map<String, Object> map);


    /**
     * 密碼登陆
     *
     * @param map
     * @return
     */

    @POST("v1/auth/passLogin")
    Observable<BaseBean<VerificationMobileLoginBean>> getPasswordLogin(@Body Map<String, Object> map);

    /**
     * 验证码登陆
     *
     * @param map
     * @return
     */

    @POST("v1/auth/mobileLogin")
    Observable<BaseBean<VerificationMobileLoginBean>> getMobileLogin(@Body Map<String, Object> map);

    /**
     * 公告
     *
     * @return
     */
    @GET("v1/api/notice")
    Observable<BaseBean<NoticeBean>> getNotice();

    /**
     * 会员中心
     *
     * @return
     */
    @POST("v1/member/center")
    Observable<BaseBean<PersonalBean>> getRequestPersonal();

    /**
     * 获取个人资料
     */
    @POST("v1/api/getUserInfo")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * 菜单列表及相关数据
     */
    @GET("v1/menu")
    Observable<BaseBean<MineListBean>> getMine(@Query("parent_id") String parent_id);


    /**
     * 咨询列表
     *
     * @return
     */
    @POST("v1/api/articleList")
    Observable<AdvBean> getAdvis(@Body Map<String, Object> map);


    /**
     * 批发报价
     *
     * @return
     */
    @POST("v1/queryCard/wholeList")
    Observable<BaseBean<WholesaleNquiryBean>> getWholeList(@Body Map<String, Object> map);

    /**
     * 零售报价
     *
     * @return
     */
    @POST("v1/queryCard/retailList")
    Observable<BaseBean<RetailinquiryBean>> getRequestRetailinquiry(@Body Map<String, Object> map);

    /**
     * 签约酒店列表检索接口
     *
     * @return
     */
    @POST("v1/hotel/canvassing/getList")
    Observable<BaseBean<SignedHotelBean>> getRequestSignedHotel(@Body Map<String, Object> map);

    /**
     * 取消签约
     *
     * @param map
     * @return
     */
    @POST("v1/hotel/canvassing/cancel")
    Observable<BaseBean<SignedHotelBean>> getRequestCancel(@Body Map<String, Object> map);

    /**
     * 修改免费期或签约期接口
     *
     * @param map
     * @return
     */
    @POST("v1/hotel/canvassing/update")
    Observable<BaseBean<SignedHotelUpdateBean>> getUpdate(@Body Map<String, Object> map);

    /**
     * 提交签约审核
     */
    @POST("v1/hotel/canvassing/submit")
    Observable<BaseBean<UploadBean>> setSubmit(@Body Map<String, Object> map);

    /**
     * 子账号
     */
    @GET("v1/auth/jointAccount")
    Observable<BaseBean<AccountBean>> getJointAccountApi();

    /**
     * 创建签约酒店接口
     **/
    @POST("v1/hotel/canvassing/create")
    Observable<BaseBean<Create>> canvassingCreate(@Body Map<String, Object> map);

    /**
     * 图片上传接口
     */
    @POST("v1/upload/uploadBase64V2")
    Observable<BaseBean<UploadBean>> setUpLoadData(@Body Map<String, Object> map);

    /***
     * 修改密碼
     */
    @POST("v1/auth/modifyPassword")
    Observable<BaseBean<Object>> getModifyPasswordApi(@Body Map<String, Object> map);

    /***
     * 退出登陆
     */
    @POST("v1/auth/cancellation")
    Observable<BaseBean<Object>> getCancellationApi();

    /***
     * 切換登陆
     */
    @POST("v1/auth/switchLogin")
    Observable<BaseBean<VerificationMobileLoginBean>> getSwitchLoginApi(@Body Map<String, Object> map);

    /**
     * 更新签约津贴接口
     *
     * @return
     */
    @POST("v1/hotel/canvassing/updateSign")
    Observable<BaseBean<JSONObject>> getUpdateSign(@Body Map<String, Object> map);

    /**
     * 修改保存分佣
     */
    @POST("v1/hotel/canvassing/negotiation/update")
    Observable<BaseBean<String>> getUpdateNegotiation(@Body Map<String, Object> map);

    /**
     * 保存分佣
     */
    @POST("v1/hotel/canvassing/negotiation/create")
    Observable<BaseBean<String>> getCreateSave(@Body Map<String, Object> map);

    /**
     * 获取联系接口
     */
    @GET("v1/hotel/canvassing/negotiation/show")
    Observable<BaseBean<SettingShowBean>> getNegotiationShow(@QueryMap Map<String, Object> data);

    /**
     * 获取地址接口
     */
    @POST("v1/Area/getCity")
    Observable<BaseBean<List<ProvinceBean>>> getCity(@Body Map<String, Object> map);

    /**
     * 获取省接口
     */
    @POST("v1/Area/getProvince")
    Observable<BaseBean<List<ProvinceBean>>> getProvince();

    /**
     * 营业证录入信息接口
     */
    @POST("v1/company/addQualification")
    Observable<BaseBean<Object>> addQualification(@Body JSONObject parameter);


    /**
     * 获取营业证录入信息接口
     */
    @POST("v1/company/getQualification")
    Observable<BaseBean<Qualification>> getQualification();


    /****
     * 用户购卡接口
     */
    @POST("v1/purchasing/addPhysicalCard")
    Observable<BaseBean<CardListBean>> getCreateList(@Body Map<String, Object> map);


    /****
     * 用户购卡接口
     */
    @POST("v1/AddPhysicalCard99")
    Observable<BaseBean<CardListBean>> getCreateList99(@Body Map<String, Object> map);


     /****
     * 用户新购卡接口
     */
    @POST("v1/purchasing/generatePhysicalCard")
    Observable<BaseBean<CardListBean>> getCreateListNew(@Body Map<String, Object> map);



    /****
     * 用户卡列表接口
     */
    @POST("v1/purchasing/getPhysicalCardList")
    Observable<BaseBean<CardListBean>> getEntityList(@Body Map<String, Object> map);


    /****
     * 用户剩余可购KA卡数量接口
     */
    @POST("v1/purchasing/getPhysicalCardMaxNum")
    Observable<BaseBean<CardListBean>> getCardMaxNum(@Body Map<String, Object> map);

    /**
     * 下单
     *
     * @return
     */
    @POST("v1/purchasing/pay")
    Observable<BaseBean<PayBody>> getPay(@Body Map<String, Object> map);


    /**
     * 订单退卡
     *
     * @return
     */
    @POST("v1/purchasing/returnPhysicalCard")
    Observable<BaseBean<JSONObject>> returnPhysicalCardApi(@Body Map<String, Object> map);

    /**
     * 签约酒店列表
     *
     * @return
     */
    @POST("v1/hotel/hotelList")
    Observable<BaseBean<SignedHotelListBean>> getSignedHotelList(@Body Map<String, Object> map);

    /**
     * 人员列表
     *
     * @return
     */
    @POST("v1/account/staff/getList")
    Observable<BaseBean<Staff>> getStaffList(@Body JSONObject params);


    /**
     * 人员修改页
     *
     * @return
     */
    @POST("v1/account/staff/detail")
    Observable<BaseBean<ModifyBean>> getDetail(@Body Map<String, Object> map);

    /***
     * 编辑保存人员
     */
    @POST("v1/account/staff/edit")
    Observable<BaseBean<Object>> setEdit(@Body Map<String, Object> map);

    /***
     * 添加人员
     */
    @POST("v1/account/staff/create")
    Observable<BaseBean<Object>> setStaffAdd(@Body Map<String, Object> map);

    /**
     * 获取省级地址
     *
     * @return
     */
    @POST("v1/Area/getProvinceV1")
    Observable<BaseBean<List<AddressBean.DataBean>>> requestProvinceList();

    /**
     * 获取市级地址
     *
     * @return
     */
    @POST("v1/Area/getCityV1")
    Observable<BaseBean<List<AddressBean.DataBean>>> requestCityList(@Body Map<String, Object> map);


    /**
     * 获取区县地址
     *
     * @return
     */
    @POST("v1/Area/getAreaV1")
    Observable<BaseBean<List<AddressBean.DataBean>>> requestAreaList(@Body Map<String, Object> map);


    /**
     * 获取跨区分佣比例
     *
     * @return
     */
    @POST("v1/hotel/canvassing/getSubCommissionRule")
    Observable<BaseBean<CrossRegionBean>> getCrossRegion(@Body Map<String, Object> map);

    /**
     * 设置跨区分佣比例
     *
     * @return
     */
    @POST("v1/hotel/canvassing/setSubCommissionRule")
    Observable<BaseBean<CrossRegionBean>> getCrossRegionSave(@Body Map<String, Object> map);


    /**
     * 查询统计接口
     *
     * @return
     */
    @POST("v1/api/stockLog/getStockChart")
    Observable<BaseBean<StatisticsBean>> getStatistics(@Body Map<String, Object> map);


    /**
     * 公告弹窗
     *
     * @return
     */
    @GET("v1/member/popUp")
    Observable<BaseBean<ProtectionPeriodBean>> getPopUp();

    /**
     * Sends dealerId as a query parameter, for example requestCommissionList("42") becomes GET
     * v1/commission/list?dealerId=42. A null dealerId is left out of the URL rather than sent
     * empty, so the server then sees no dealerId at all. The body is parsed into CommissionRation
     * inside the BaseBean wrapper.
     */
    @GET("v1/commission/list")
    Observable<BaseBean<CommissionRation>> requestCommissionList(@Query("dealerId") String dealerId);

    /**
     * Same query shape as requestCommissionList with the same dealerId key, but it targets the
     * detail path and parses the body into CommissionDetail. A null argument again drops the
     * parameter from the URL.
     */
    @GET("v1/commission/detail")
    Observable<BaseBean<CommissionDetail>> requestCommissionDetail(@Query("dealerId") String dealerId);

    /**
     * Query parameters are appended in declaration order, so requestCommissionRecord("7", "1")
     * becomes GET v1/commission/record?dealerId=7&type=1. Either argument can be null, and that
     * key is then left out of the URL. Both values are strings here even when the caller holds
     * numbers, so converting them is the caller's job.
     */
    @GET("v1/commission/record")
    Observable<BaseBean<CommissionRationItem>> requestCommissionRecord(@Query("dealerId") String dealerId,
                                                                       @Query("type") String type);

    /**
     * Unlike the Map-based endpoints, this takes a fastjson JSONObject as the body, and the result
     * is also an untyped JSONObject inside BaseBean. Callers must build the field names by hand
     * and read the reply by key, with no bean class to check either side.
     */
    @POST("v1/commission/save")
    Observable<BaseBean<JSONObject>> requestCommissionSave(@Body JSONObject params);

    /**
     * Same untyped JSONObject request and response as requestCommissionSave, posted to the status
     * update path, so field names are again only checked at runtime.
     */
    @POST("v1/commission/updateStatus")
    Observable<BaseBean<JSONObject>> requestCommissionUpdateStatus(@Body JSONObject params);

    /**
     * The Java name search_key is sent under the query key "keyword", so renaming the parameter
     * does not change the request, but editing the annotation does. Any null argument is skipped,
     * which lets callers leave filters unset. For example, requestHotel("inn", null, null, "3",
     * null, null, "0") becomes GET v1/hotel/searchHotel?keyword=inn&province_id=3&is_area=0. The
     * seven string arguments share one type, so passing them in the wrong order compiles but sends
     * the values under the wrong keys.
     */
    @GET("v1/hotel/searchHotel")
    Observable<BaseBean<HotelList>> requestHotel(@Query("keyword") String search_key,
                                                 @Query("city_ycid") String city_ycid,
                                                 @Query("district_ycid") String district_ycid,
                                                 @Query("province_id") String province_id,
                                                 @Query("city_id") String city_id,
                                                 @Query("area_id") String area_id,
                                                 @Query("is_area") String is_area);

    /**
     * Takes the same dealerId query key as the other commission GETs. For example,
     * requestList("42") becomes GET v1/commission/type/list?dealerId=42, and the body is parsed
     * into RationList inside the BaseBean wrapper.
     */
    @GET("v1/commission/type/list")
    Observable<BaseBean<RationList>> requestList(@Query("dealerId") String dealerId);
}
