/*
 * Runs the commission-settings request for the view and routes each outcome to one of the two view
 * callbacks. The model's Observable is bound to the view's lifecycle and subscribed with a
 * LoadingSubscribe built on the view's stateView. A non-null result goes to
 * responseCommissionRationList; a null result or a failure goes to responseCommissionRationFail.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.presenter

import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRation
import com.brivitia.invoicing.business.signedhotel.commission.setting.contract.CommissionRatioContract
import com.brivitia.invoicing.business.signedhotel.commission.setting.model.CommissionRatioModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

class CommissionRatioPresenter : BaseMvpPresenter<CommissionRatioContract.IView, CommissionRatioContract.IModel>(), CommissionRatioContract.IPresenter {

    override fun requestCommissionRationList(id: String) {
        model.requestCommissionRationList(id)
            .compose(mvpView.bindToLife())
            .subscribe(object :LoadingSubscribe<CommissionRation>(mvpView.stateView) {
                override fun onResponse(t: CommissionRation?) {
                    // A null result ends like a failure, so the view's refresh spinner is cleared.
                    t?.let {
                        mvpView.responseCommissionRationList(it)
                    } ?: mvpView.responseCommissionRationFail()
                }

                // The error text is dropped; the view is only told the load ended without data.
                override fun onFailure(t: String?) {
                    mvpView.responseCommissionRationFail()
                }

            })
    }

    /**
     * Names CommissionRatioModel as the class behind the model property used above.
     */
    override fun registerModel(): Class<CommissionRatioModel> = CommissionRatioModel::class.java
}
