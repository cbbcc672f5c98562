/*
 * Declares the view, presenter and model roles for the commission mode screen. The presenter calls
 * the model's two requests, each returning an Observable of a BaseBean, and reports the outcome to
 * the view. A detail load ends in responseDetail, and a status update ends in
 * updateStatusDetailSuccess or responseDetailFail.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.contract

import com.alibaba.fastjson.JSONObject
import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetail

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

interface CentCommissionModelContract {

    interface IView : IViewContract {
        fun responseDetail(detail: CommissionDetail)
        fun responseDetailFail()
        fun updateStatusDetailSuccess(result: JSONObject)
    }

    interface IPresenter : IPresenterContract {
        fun requestStatusDetail(id:String)
        fun updateStatusDetail(json: JSONObject)
    }

    interface IModel : IModelContract {
        fun requestStatusDetail(id: String): Observable<BaseBean<CommissionDetail>>
        fun updateStatusDetail(json: JSONObject):Observable<BaseBean<JSONObject>>
    }
}
