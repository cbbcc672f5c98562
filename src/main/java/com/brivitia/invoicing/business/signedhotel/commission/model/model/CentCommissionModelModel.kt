/*
 * Builds the two network calls behind the commission mode screen. Each method gets the
 * RetrofitService through RetrofitManager, calls one endpoint and applies
 * RxSchedulers.applySchedulers. It then returns the Observable to the presenter, which subscribes
 * to it.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.model

import com.alibaba.fastjson.JSONObject
import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetail
import com.brivitia.invoicing.business.signedhotel.commission.model.contract.CentCommissionModelContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class CentCommissionModelModel : BaseModel(), CentCommissionModelContract.IModel {
    override fun requestStatusDetail(id: String): Observable<BaseBean<CommissionDetail>> {
        return RetrofitManager
                .create(RetrofitService::class.java)
                .requestCommissionDetail(id)
                .compose(RxSchedulers.applySchedulers())
    }
    /**
     * The JSON body is passed on unchanged, so the caller decides its fields; the activity sends
     * dealerId and type.
     */
    override fun updateStatusDetail(json: JSONObject): Observable<BaseBean<JSONObject>> {
        return  RetrofitManager.create(RetrofitService::class.java)
            .requestCommissionUpdateStatus(json)
            .compose(RxSchedulers.applySchedulers())
    }
}
