/*
 * Supplies the commission settings for one id. It creates the Retrofit service and calls its
 * commission-list request, applies RxSchedulers' transformer, and returns the Observable for the
 * presenter to subscribe to.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRation
import com.brivitia.invoicing.business.signedhotel.commission.setting.contract.CommissionRatioContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class CommissionRatioModel : BaseModel(), CommissionRatioContract.IModel {
    override fun requestCommissionRationList(id: String): Observable<BaseBean<CommissionRation>> {
        // The result stays wrapped in BaseBean; the LoadingSubscribe in the presenter receives
        // only the inner CommissionRation.
        return RetrofitManager.create(RetrofitService::class.java)
            .requestCommissionList(id)
            .compose(RxSchedulers.applySchedulers())
    }
}
