/*
 * Wraps two RetrofitService calls for the account switching screen: one fetches the joint account
 * data and one logs in as another account. Unlike the other models here, each Observable already
 * has RxSchedulers.applySchedulers() composed, and SwitchAccountPresenter composes it again before
 * subscribing.
 */
package com.brivitia.invoicing.business.Personal.activity.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.brivitia.invoicing.business.Personal.activity.contract.SwitchAccountContract
import com.brivitia.invoicing.business.Personal.bean.AccountBean
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class SwitchAccountModel : BaseModel(), SwitchAccountContract.IModel {
    override fun getJointAccount(): Observable<BaseBean<AccountBean>> {
        return RetrofitManager
                .create(RetrofitService::class.java)
                .getJointAccountApi()
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * The map carries whatever login parameters the caller supplies and is forwarded unchanged.
     */
    override fun getSwitchLogin(map: Map<String, Any>): Observable<BaseBean<VerificationMobileLoginBean>> {
        return RetrofitManager
            .create(RetrofitService::class.java)
            .getSwitchLoginApi(map)
            .compose(RxSchedulers.applySchedulers())
    }
}
