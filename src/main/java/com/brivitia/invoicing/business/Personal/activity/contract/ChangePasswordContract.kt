/*
 * MVP contract for changing the password. The presenter takes a map of request fields, the model's
 * request sends that map and returns an untyped BaseBean, and the view receives a nullable
 * message.
 */
package com.brivitia.invoicing.business.Personal.activity.contract

import com.example.baselib.base.BaseBean

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 * 修改密码
 */
interface ChangePasswordContract {

    interface IView : IViewContract {
        fun resultModifyPassword(message: String?)
    }

    interface IPresenter : IPresenterContract {
        fun requestModifyPassword(map: Map<String, Any>)
    }

    interface IModel : IModelContract {
        fun request(map: Map<String, Any>): Observable<BaseBean<Any>>
    }
}
