/*
 * Declares the roles of the commission-ratio screen. The model fetches a dealer's commission
 * settings as an Observable, and the presenter starts that fetch by id. The view receives either
 * the result or a bare failure signal.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.contract

import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRation

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 * 佣金设置
 */
interface CommissionRatioContract {

    interface IView : IViewContract {
        /**
         * Called only with a non-null result. Null bodies and failures go to
         * responseCommissionRationFail.
         */
        fun responseCommissionRationList(commissionRation: CommissionRation)

        /**
         * This takes no argument, so the view learns only that loading ended without data.
         */
        fun responseCommissionRationFail()
    }

    interface IPresenter : IPresenterContract {
        /**
         * The id is handed to the model unchanged.
         */
        fun requestCommissionRationList(id:String)
    }

    interface IModel : IModelContract {
        fun requestCommissionRationList(id:String): Observable<BaseBean<CommissionRation>>
    }
}
