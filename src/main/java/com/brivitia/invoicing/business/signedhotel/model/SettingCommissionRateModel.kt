/*
 * Sends the commission-rate settings requests over Retrofit. Each method builds a RetrofitService
 * through RetrofitManager, calls one endpoint with the request map, and returns that Observable
 * with the shared RxSchedulers transformer applied. Nothing is subscribed here; the presenter does
 * that, and this class keeps no state of its own.
 */
package com.brivitia.invoicing.business.signedhotel.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.brivitia.invoicing.business.signedhotel.bean.SettingShowBean
import com.brivitia.invoicing.business.signedhotel.contract.SettingCommissionRateContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

/**
 *@描述 设置佣金比例Model
 */
class SettingCommissionRateModel : BaseModel(), SettingCommissionRateContract.IModel {
    /**
     * The cast is unchecked, so null values in the map are not removed or rejected here and reach
     * the service as they are.
     */
    override fun requestShow(map: Map<String, Any?>): Observable<BaseBean<SettingShowBean>> {
        return RetrofitManager.create(RetrofitService::class.java)
            .getNegotiationShow(map as Map<String, Any>)
            .compose(RxSchedulers.applySchedulers())
    }

    override fun requestSave(map: Map<String, Any?>): Observable<BaseBean<String>> {
        return RetrofitManager.create(RetrofitService::class.java)
            .getCreateSave(map as Map<String, Any>)
            .compose(RxSchedulers.applySchedulers())
    }

    override fun requestUpdate(map: Map<String, Any?>): Observable<BaseBean<String>> {
        return RetrofitManager.create(RetrofitService::class.java)
            .getUpdateNegotiation(map as Map<String, Any>)
            .compose(RxSchedulers.applySchedulers())
    }
}
