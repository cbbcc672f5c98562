/*
 * Subscribes to the model's requests, ties each one to the view's lifecycle through bindToLife,
 * and forwards the results to the view. LoadingSubscribe receives the view's stateView. A null
 * payload is dropped without calling the view.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.presenter

import com.alibaba.fastjson.JSONObject
import com.example.baselib.subscriber.LoadingSubscribe
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetail
import com.brivitia.invoicing.business.signedhotel.commission.model.contract.CentCommissionModelContract
import com.brivitia.invoicing.business.signedhotel.commission.model.model.CentCommissionModelModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

class CentCommissionModelPresenter :
        BaseMvpPresenter<CentCommissionModelContract.IView, CentCommissionModelContract.IModel>
    (), CentCommissionModelContract.IPresenter {
    override fun requestStatusDetail(id: String) {
        model.requestStatusDetail(id)
            .compose(mvpView.bindToLife())
            .subscribe(object : LoadingSubscribe<CommissionDetail>(mvpView.stateView) {
                override fun onResponse(t: CommissionDetail?) {
                    t?.let {
                        mvpView.responseDetail(it)
                    }
                }

                // A failed detail load calls nothing on the view, so the screen keeps whatever it
                // showed before.
                override fun onFailure(t: String) {
                }

            })
    }

    override fun updateStatusDetail(json: JSONObject) {
          model.updateStatusDetail(json)
              .compose(mvpView.bindToLife())
              .subscribe(object :LoadingSubscribe<JSONObject>(mvpView.stateView){
                  override fun onResponse(t: JSONObject?) {

                      t?.let {
                          mvpView.updateStatusDetailSuccess(it)
                      }
                  }

                  // An update failure has the view rebind its held list, which sets the switches
                  // back to their last loaded states.
                  override fun onFailure(t: String) {
                      mvpView.responseDetailFail()
                  }

              })
    }

    /**
     * Names the model class that the base presenter provides as model.
     */
    override fun registerModel() = CentCommissionModelModel::class.java
}
