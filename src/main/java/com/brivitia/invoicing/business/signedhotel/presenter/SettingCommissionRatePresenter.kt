/*
 * Drives the commission-rate settings screen. Each request method hands its map to the model that
 * registerModel names, and subscribes with a LoadingSubscribe bound to the view's stateView. It
 * then passes the unwrapped result to the view method of the same name. No state is kept between
 * calls.
 */
package com.brivitia.invoicing.business.signedhotel.presenter

import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.signedhotel.bean.SettingShowBean
import com.brivitia.invoicing.business.signedhotel.contract.SettingCommissionRateContract
import com.brivitia.invoicing.business.signedhotel.model.SettingCommissionRateModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

/**
 *@描述 设置佣金比例Presenter
 */
class SettingCommissionRatePresenter :
    BaseMvpPresenter<SettingCommissionRateContract.IView, SettingCommissionRateContract.IModel>(),
    SettingCommissionRateContract.IPresenter {
    override fun registerModel(): Class<SettingCommissionRateModel> {
        return SettingCommissionRateModel::class.java
    }

    override fun requestShow(map: Map<String, Any?>) {
        getModel().requestShow(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : LoadingSubscribe<SettingShowBean>(mvpView.stateView, "2") {
                // Receives the SettingShowBean already unwrapped from its BaseBean and hands it to
                // the view for display.
                override fun onResponse(bean: SettingShowBean) {
                    mvpView.requestShow(bean)
                }

                // Failure messages are not forwarded, so the view gets no callback when a request
                // fails.
                override fun onFailure(msg: String) {
                }
            })
    }

    override fun requestSave(map: Map<String, Any?>) {
        getModel().requestSave(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : LoadingSubscribe<String>(mvpView.stateView, "2") {
                // Save and update both deliver a plain String result, which the view receives
                // unchanged.
                override fun onResponse(t: String) {
                    mvpView.requestSave(t)
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    override fun requestUpdate(map: Map<String, Any?>) {
        getModel().requestUpdate(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : LoadingSubscribe<String>(mvpView.stateView, "2") {
                override fun onResponse(t: String) {
                    mvpView.requestUpdate(t)
                }

                override fun onFailure(msg: String) {
                }
            })
    }
}
