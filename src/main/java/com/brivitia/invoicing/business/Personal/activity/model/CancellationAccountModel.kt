/*
 * Supplies the account cancellation request to CancellationAccountPresenter as an RxJava
 * Observable created from RetrofitService through RetrofitManager.
 */
package com.brivitia.invoicing.business.Personal.activity.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.brivitia.invoicing.business.Personal.activity.contract.CancellationAccountContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class CancellationAccountModel : BaseModel(), CancellationAccountContract.IModel {

    /**
     * No schedulers are applied here; CancellationAccountPresenter composes
     * RxSchedulers.applySchedulers() before it subscribes.
     */
    override fun getCancellationAccount(): Observable<BaseBean<Any>> {
        return RetrofitManager
            .create(RetrofitService::class.java).getCancellationApi()
    }
}
