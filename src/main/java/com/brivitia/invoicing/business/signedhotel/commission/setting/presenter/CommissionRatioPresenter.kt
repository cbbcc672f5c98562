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
                    // A null result is dropped, so the view's refresh spinner is not cleared.
                    t?.let {
                        mvpView.responseCommissionRationList(it)
                    }
                }

                // Failures are ignored too. The view gets no callback and any running spinner
                // stays on.
                override fun onFailure(t: String?) {

                }

            })
    }

    override fun registerModel(): Class<CommissionRatioModel> = CommissionRatioModel::class.java
}
