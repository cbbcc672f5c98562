/*
 * Sends the password change map through ChangePasswordModel, switches threads with
 * RxSchedulers.applySchedulers() and subscribes with a LoadingSubscribe tied to the view's state
 * view. Response data and failures are ignored here; only the response code callback reaches the
 * activity.
 */
package com.brivitia.invoicing.business.Personal.activity.presenter

import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.Personal.activity.contract.ChangePasswordContract
import com.brivitia.invoicing.business.Personal.activity.model.ChangePasswordModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

class ChangePasswordPresenter : BaseMvpPresenter<ChangePasswordContract.IView, ChangePasswordContract.IModel>(),
    ChangePasswordContract.IPresenter {

    override fun registerModel(): Class<out ChangePasswordContract.IModel>? {
        return ChangePasswordModel::class.java
    }

    override fun requestModifyPassword(map: Map<String, Any>) {
        // The ?. chain turns the whole request into a silent no-op when no model is registered, so
        // the view gets no callback.
        model?.request(map)
            ?.compose(RxSchedulers.applySchedulers())
            ?.subscribe(object : LoadingSubscribe<Any>(mvpView.stateView, "2") {
                override fun onResponse(t: Any?) {

                }

                // resultModifyPassword is called only from here, so the screen closes only when
                // LoadingSubscribe reports a response code.
                override fun onResponseCode(t: Any?, code: Int, message: String?) {
                    super.onResponseCode(t, code, message)
                    mvpView.resultModifyPassword(message)
                }

                // Failures are not forwarded, so the activity stays open and receives nothing.
                override fun onFailure(t: String?) {

                }

            })
    }
}
