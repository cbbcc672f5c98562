/*
 * Loads a page of staff by taking the request Observable from the model, applying the schedulers
 * from RxSchedulers and subscribing with one of two subscribers. Both forward a non-null Staff to
 * the view and report failure through responseStaffListFail. They differ only in whether loading
 * state is shown through the view's stateView.
 */
package com.brivitia.invoicing.business.staff.list.presenter

import com.alibaba.fastjson.JSONObject
import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.LoadingCoreSubscribe
import com.example.baselib.subscriber.NoLoadingSubscribe
import com.brivitia.invoicing.business.staff.list.bean.Staff
import com.brivitia.invoicing.business.staff.list.contract.StaffListContract
import com.brivitia.invoicing.business.staff.list.model.StaffListModel

import mvp.ljb.kt.presenter.BaseMvpPresenter

class StaffListPresenter: BaseMvpPresenter<StaffListContract.IView, StaffListContract.IModel>(), StaffListContract.IPresenter {

    override fun getStaffList(maps: JSONObject, showLoading: Boolean) {
        // A new subscriber object is built for every call, so each request has its own callbacks.
        getModel().getStaffList(maps).compose(RxSchedulers.applySchedulers())
                .subscribe(if (showLoading) loadingCoreSubscribe() else noLoadingCoreSubscribe())
    }

    private fun loadingCoreSubscribe(): LoadingCoreSubscribe<Staff> {
        return object : LoadingCoreSubscribe<Staff>(mvpView.stateView) {
            override fun onResponse(t: Staff?) {
                // A null Staff on success is dropped, so the view then gets neither callback.
                if (t!=null) {
                    mvpView.responseStaffList(t)
                }
            }

            override fun onFailure(t: String?) {
                mvpView.responseStaffListFail()
            }
        }
    }

    private fun noLoadingCoreSubscribe(): NoLoadingSubscribe<Staff> {
        return  object : NoLoadingSubscribe<Staff>(){
            override fun onResponse(t: Staff?) {
                if (t!=null) {
                    mvpView.responseStaffList(t)
                }
            }

            override fun onFailure(t: String?) {
                mvpView.responseStaffListFail()
            }
        }
    }

    override fun registerModel(): Class<StaffListModel> {
        return StaffListModel::class.java
    }
    }
