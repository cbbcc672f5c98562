/*
 * Declares the view, presenter and model roles for the commission-rate settings screen, each with
 * the same three operations: show, save and update. A request map goes from presenter to model,
 * which returns an Observable of a BaseBean wrapper. The view receives the unwrapped result: a
 * SettingShowBean for show and a String for save and update.
 */
package com.brivitia.invoicing.business.signedhotel.contract

import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.signedhotel.bean.SettingShowBean

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 *@描述 设置佣金比例Contract
 */
interface SettingCommissionRateContract {
    interface IView : IViewContract {
        //显示
        fun requestShow(bean: SettingShowBean)

        //保存
        fun requestSave(t: String)

        //修改
        fun requestUpdate(t: String)
    }

    interface IPresenter : IPresenterContract {
        //显示
        fun requestShow(map: Map<String, Any?>)

        //保存
        fun requestSave(map: Map<String, Any?>)

        //修改
        fun requestUpdate(map: Map<String, Any?>)
    }

    interface IModel : IModelContract {
        //显示
        fun requestShow(map: Map<String, Any?>): Observable<BaseBean<SettingShowBean>>

        //保存
        fun requestSave(map: Map<String, Any?>): Observable<BaseBean<String>>

        //修改
        fun requestUpdate(map: Map<String, Any?>): Observable<BaseBean<String>>
    }
}
