/*
 * Handles the two account switching requests, each fetched from SwitchAccountModel, put through
 * RxSchedulers.applySchedulers() and subscribed with a LoadingSubscribe on the view's state view.
 * Results reach the view only through onResponse, as getJointAccount(t) or getSwitchLogin(t);
 * failures are dropped silently. The two calls share no state in this presenter, so the screen can
 * issue them in any order.
 */
package com.brivitia.invoicing.business.Personal.activity.presenter

import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.Personal.activity.contract.SwitchAccountContract
import com.brivitia.invoicing.business.Personal.activity.model.SwitchAccountModel
import com.brivitia.invoicing.business.Personal.bean.AccountBean
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean

import mvp.ljb.kt.presenter.BaseMvpPresenter

class SwitchAccountPresenter : BaseMvpPresenter<SwitchAccountContract.IView, SwitchAccountContract.IModel>(),
    SwitchAccountContract.IPresenter {
    override fun registerModel(): Class<out SwitchAccountContract.IModel>? {
        return SwitchAccountModel::class.java
    }

    /**
     * SwitchAccountModel has already composed the same schedulers, so this composes them a second
     * time.
     */
    override fun getJointAccount() {
        model?.getJointAccount()?.compose(RxSchedulers.applySchedulers())
            ?.subscribe(object : LoadingSubscribe<AccountBean>(mvpView.stateView, "2") {
                override fun onResponse(t: AccountBean) {
                    mvpView.getJointAccount(t)
                }

                override fun onFailure(t: String?) {

                }

            })

    }

    /**
     * The map is forwarded unchanged, and the view receives the VerificationMobileLoginBean
     * through its getSwitchLogin.
     */
    override fun getSwitchLogin(map: Map<String, Any>) {
        model?.getSwitchLogin(map)?.compose(RxSchedulers.applySchedulers())
            ?.subscribe(object : LoadingSubscribe<VerificationMobileLoginBean>(mvpView.stateView, "2") {
                override fun onResponse(t: VerificationMobileLoginBean) {
                    mvpView.getSwitchLogin(t)
                }

                override fun onFailure(t: String?) {

                }

            })

    }

}
