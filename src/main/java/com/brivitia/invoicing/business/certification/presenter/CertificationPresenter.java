/*
 * Runs the certification requests and sends their results to the view. The two qualification calls
 * go through the model, and the upload calls the service directly. Each subscribes on the
 * schedulers from RxSchedulers with the view's state view for loading display. Only the upload is
 * also bound to the view's lifecycle.
 */
package com.brivitia.invoicing.business.certification.presenter;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingCoreSubscribe;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.certification.bean.Qualification;
import com.brivitia.invoicing.business.certification.contract.CertificationContract;
import com.brivitia.invoicing.business.certification.model.CertificationModel;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

import mvp.ljb.kt.presenter.BaseMvpPresenter;

public class CertificationPresenter extends BaseMvpPresenter<CertificationContract.IView, CertificationContract.IModel> implements CertificationContract.IPresenter {
    @Override
    public Class<? extends CertificationContract.IModel> registerModel() {
        // Names CertificationModel as the class behind getModel() in this presenter.
        return CertificationModel.class;
    }
    @Override
    public void getQualification() {
        // Only a successful response reaches the view; a failure is dropped without notifying it.
        getModel().getQualification().compose(RxSchedulers.applySchedulers())
                .subscribe(new LoadingCoreSubscribe<Qualification>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(Qualification bean) {
                        getMvpView().responseGetQualification(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void addQualification(JSONObject params) {
        getModel().addQualification(params).compose(RxSchedulers.applySchedulers())
                .subscribe(new LoadingSubscribe<Object>(getMvpView().getStateView()) {
                    @Override
                    public void onResponseCode(Object o, int responseCode, String msg) {
                        // The view is notified here rather than in onResponse, and it gets the
                        // server message as a long toast together with the raw result object. The
                        // base handling runs first.
                        super.onResponseCode(o, responseCode, msg);
                        ToastUtils.showLong(msg);
                        getMvpView().responseAddQualification(o);
                    }

                    // Left empty because the result already reaches the view through
                    // onResponseCode.
                    @Override
                    public void onResponse(Object o) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    @Override
    public void requestUpLoad(String file) {
        // The upload is sent as a single map entry named "file" that holds the caller's string.
        Map<String, Object> map = new ArrayMap<>();
        map.put("file", file);

        // Calls the service directly instead of going through the model. Because of bindToLife,
        // the result is not delivered once the view's lifecycle ends.
        RetrofitManager.create(RetrofitService.class).setUpLoadData( map).compose(RxSchedulers.applySchedulers()).compose(getMvpView().bindToLife()).subscribe(new LoadingSubscribe<UploadBean>(getMvpView().getStateView()) {
            @Override
            public void onResponse(UploadBean bean) {
                getMvpView().responseUpLoad(bean);
            }


            // A failed upload is not reported to the view.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

}
