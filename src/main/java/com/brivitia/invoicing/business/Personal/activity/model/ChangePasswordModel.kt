/*
 * Forwards the password change map to RetrofitService's modify-password call and hands the
 * resulting Observable to ChangePasswordPresenter, which schedules it and subscribes.
 */
package com.brivitia.invoicing.business.Personal.activity.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.brivitia.invoicing.business.Personal.activity.contract.ChangePasswordContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class ChangePasswordModel : BaseModel(), ChangePasswordContract.IModel {
    /**
     * The map is passed on unchanged; ChangePasswordActivity fills it with the password and
     * confirm_password keys.
     */
    override fun request(map: Map<String, Any>): Observable<BaseBean<Any>> {
        return RetrofitManager
                .create(RetrofitService::class.java).getModifyPasswordApi(map)
    }
}
