/*
 * Drives the account cancellation request: it asks CancellationAccountModel for the Observable,
 * moves it onto RxSchedulers' threads and subscribes with a LoadingSubscribe bound to the view's
 * state view. The view hears back only through onResponseCode, which passes the server message on;
 * onResponse and onFailure do nothing.
 */
package com.brivitia.invoicing.business.Personal.activity.presenter

import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.Personal.activity.contract.CancellationAccountContract
import com.brivitia.invoicing.business.Personal.activity.model.CancellationAccountModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

class CancellationAccountPresenter : BaseMvpPresenter<CancellationAccountContract.IView, CancellationAccountContract.IModel>(),
    CancellationAccountContract.IPresenter {

    override fun registerModel(): Class<out CancellationAccountContract.IModel>? {
        return CancellationAccountModel::class.java
    }

    override fun getCancellationAccount() {
        // The !! throws NullPointerException when no model is attached, because model?. yields
        // null in that case; the sibling presenters use ?. throughout instead.
        model?.getCancellationAccount()!!.compose(RxSchedulers.applySchedulers())
            .subscribe(object : LoadingSubscribe<Any>(mvpView.stateView, "2") {
                override fun onResponse(t: Any?) {

                }

                override fun onResponseCode(t : Any? , code: Int, message: String?) {
                    super.onResponseCode(t, code, message)
                    mvpView.getCancellationAccount(message)
                }

                override fun onFailure(t: String?) {

                }

            })
    }
}
