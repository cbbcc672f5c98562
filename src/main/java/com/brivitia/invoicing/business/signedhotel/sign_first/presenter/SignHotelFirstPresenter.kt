/*
 * Presenter that forwards the sign-hotel screen's requests to SignHotelFirstModel and hands the
 * results back to the view. Each method takes its Observable from getModel(), composes
 * RxSchedulers.applySchedulers(), then subscribes. A non-null result goes to the matching
 * getMvpView() callback, and a null result is dropped. Only canvassingCreate uses LoadingSubscribe
 * with the view's stateView. The search and address-list calls use NoLoadingSubscribe. Failures
 * differ by call: hotel search toasts the message, create treats code 400 separately, and the
 * three address-list calls ignore failures.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.presenter

import com.blankj.utilcode.util.ToastUtils
import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingSubscribe
import com.example.baselib.subscriber.NoLoadingSubscribe
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Create
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.HotelList
import com.brivitia.invoicing.business.signedhotel.sign_first.contract.SignHotelFirstContract
import com.brivitia.invoicing.business.signedhotel.sign_first.model.SignHotelFirstModel
import mvp.ljb.kt.presenter.BaseMvpPresenter

class SignHotelFirstPresenter : BaseMvpPresenter<SignHotelFirstContract.IView, SignHotelFirstContract.IModel>(), SignHotelFirstContract.IPresenter {

    /**
     * The keyword is not only sent to the model but also handed back with the list in
     * responseHotelList. The view therefore gets the search term that produced each result.
     */
    override fun requestHotelList(keyword: String, city_ycid: String, district_ycid: String, provice: String, city: String, area: String, range: String) {
        getModel().requestHotelList(keyword, city_ycid, district_ycid, provice, city, area, range)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : NoLoadingSubscribe<HotelList>() {
                    override fun onResponse(hotelList: HotelList?) {
                        hotelList?.let { getMvpView().responseHotelList(it, keyword) }
                    }

                    override fun onFailureCode(failureData: String?, failureCode: Int) {
                        // The base-class failure handling runs first. The server's failure text is
                        // toasted afterwards.
                        super.onFailureCode(failureData, failureCode)
                        ToastUtils.showShort(failureData)
                    }

                    // A failure without a code is swallowed here, so the view hears nothing.
                    override fun onFailure(failureMsg: String?) {
                    }
                })
    }

    /**
     * isNext is not put in the request map. It goes to the model separately and is echoed back to
     * the view in responseCreate. Some keys differ from the parameter names: provice is sent as
     * "province" and range as "is_area".
     */
    override fun canvassingCreate(hotelId: String, isNext: Boolean, provice: String, city: String, area: String, range: String, provice_id: String, city_id: String, area_id: String) {
        val map= mutableMapOf<String,String>()
        map["hotelId"]=hotelId
        map["province"]=provice
        map["city"]=city
        map["area"]=area
        map["province_id"]=provice_id
        map["city_id"]=city_id
        map["area_id"]=area_id
        map["is_area"]=range
        // Passing the view's stateView lets this call show a loading state, unlike the other
        // requests here.
        getModel().canvassingCreate(map,isNext).compose(RxSchedulers.applySchedulers()).subscribe(object : LoadingSubscribe<Create>(getMvpView().stateView){
            override fun onResponse(create: Create?) {
                create?.let { getMvpView().responseCreate(it,isNext) }
            }

            override fun onFailureCode(failureData: String?, failureCode: Int) {
                // Code 400 hands the message to responseCreateFail, but only if the message is
                // non-null. Every other code just toasts the message.
                if(failureCode==400) {
                    failureData?.let { getMvpView().responseCreateFail(it) }
                }else{
                    ToastUtils.showShort(failureData)
                }

            }

            override fun onFailure(failureMsg: String?) {
            }
        })
    }

    override fun requestProvinceList() {
        // The province list needs no parameters. The city and area lists below are keyed by an id.
        getModel().requestProvinceList().compose(RxSchedulers.applySchedulers()).subscribe(object : NoLoadingSubscribe<List<AddressBean.DataBean>>() {
            override fun onResponse(mutableList: List<AddressBean.DataBean>?) {
                mutableList?.let { getMvpView().responseProviceList(it) }
            }
            override fun onFailure(failureMsg: String?) {
            }
        })
    }

    override fun requestCityList(provinceId:Int) {
        // The id is sent as an Int value under "provinceId". The area call does the same with
        // "cityId".
        val map= mutableMapOf<String,Int>()
        map["provinceId"]= provinceId
        getModel().requestCityList(map).compose(RxSchedulers.applySchedulers()).subscribe(object : NoLoadingSubscribe<List<AddressBean.DataBean>>() {
            override fun onResponse(mutableList: List<AddressBean.DataBean>?) {
                mutableList?.let { getMvpView().responseCityList(it) }
            }
            override fun onFailure(failureMsg: String?) {
            }
        })
    }

    override fun requestAreaList(cityId:Int) {
        val map= mutableMapOf<String,Int>()
        map["cityId"]= cityId
        getModel().requestAreaList(map).compose(RxSchedulers.applySchedulers()).subscribe(object : NoLoadingSubscribe<List<AddressBean.DataBean>>() {
            override fun onResponse(mutableList: List<AddressBean.DataBean>?) {
                mutableList?.let { getMvpView().responseAreaList(it) }
            }
            override fun onFailure(failureMsg: String?) {
            }
        })
    }

    /**
     * Names the model class that the base presenter pairs with this presenter behind getModel().
     */
    override fun registerModel(): Class<SignHotelFirstModel> {
        return SignHotelFirstModel::class.java
    }
}
