/*
 * Fetches the commission ratio list for an id through the shared Retrofit service and hands it to
 * the presenter as an Observable.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationList
import com.brivitia.invoicing.business.signedhotel.ratio.contract.RatioContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

/**
 *@describe 佣金比例--m层
 */
class RatioModel : BaseModel(), RatioContract.IModel {
    /**
     * Creates the RetrofitService through RetrofitManager on each call, then applies the common
     * RxSchedulers transformer before returning.
     */
    override fun requestRationList(id: String): Observable<BaseBean<RationList>> =
        RetrofitManager.create(RetrofitService::class.java)
            .requestList(id).compose(
                RxSchedulers.applySchedulers()
            )
}
