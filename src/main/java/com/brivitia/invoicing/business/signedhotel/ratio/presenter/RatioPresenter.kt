/*
 * Runs the ratio list request for the view: it subscribes to the model's Observable and forwards
 * each non-null RationList to the view's responseRationList.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.presenter

import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationList
import com.brivitia.invoicing.business.signedhotel.ratio.contract.RatioContract
import com.brivitia.invoicing.business.signedhotel.ratio.model.RatioModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

/**
 *@describe 佣金比例--p层
 */
class RatioPresenter : BaseMvpPresenter<RatioContract.IView, RatioContract.IModel>(),
    RatioContract.IPresenter {
    override fun requestRationList(id: String) {
        // The stream passes through the view's bindToLife transformer before subscribing, and
        // LoadingSubscribe receives the view's stateView.
        model.requestRationList(id).compose(mvpView.bindToLife())
            .subscribe(object : LoadingSubscribe<RationList>(mvpView.stateView) {
                override fun onResponse(t: RationList?) {
                    // A null payload is dropped, so the view is not called at all.
                    t?.let {
                        mvpView.responseRationList(t)
                    }
                }

                override fun onFailure(t: String?) {

                }
            })
    }

    override fun registerModel(): Class<RatioModel> = RatioModel::class.java
}
