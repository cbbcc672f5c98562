/*
 * MVP contract for switching accounts in two calls: getJointAccount yields an AccountBean, and
 * getSwitchLogin sends a map and yields a VerificationMobileLoginBean. Each presenter call has a
 * model method returning an Observable of BaseBean and a view callback that receives the unwrapped
 * data.
 */
package com.brivitia.invoicing.business.Personal.activity.contract

import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.Personal.bean.AccountBean
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 * 切换账号
 */
interface SwitchAccountContract {

    interface IView : IViewContract {
        fun getJointAccount(t: AccountBean)
        fun getSwitchLogin(t: VerificationMobileLoginBean)
    }

    interface IPresenter : IPresenterContract {
        fun getJointAccount()
        fun getSwitchLogin(map: Map<String, Any>)
    }

    interface IModel : IModelContract {
        fun getJointAccount(): Observable<BaseBean<AccountBean>>
        fun getSwitchLogin(map: Map<String, Any>): Observable<BaseBean<VerificationMobileLoginBean>>
    }
}
