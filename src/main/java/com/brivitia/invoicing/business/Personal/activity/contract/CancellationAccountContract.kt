/*
 * MVP contract for cancelling the account. The presenter call takes no arguments, the model
 * returns an Observable of an untyped BaseBean, and the view receives a message that may be null.
 */
package com.brivitia.invoicing.business.Personal.activity.contract

import com.example.baselib.base.BaseBean

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 * 注销账号
 */
interface CancellationAccountContract {

    interface IView : IViewContract {
        fun getCancellationAccount(message: String?)
    }

    interface IPresenter : IPresenterContract {
        fun getCancellationAccount()
    }

    interface IModel : IModelContract {
        fun getCancellationAccount(): Observable<BaseBean<Any>>
    }
}
