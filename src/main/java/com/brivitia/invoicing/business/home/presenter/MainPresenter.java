/*
 * Runs two requests for a MainContract.View: an app update check and a popup request. Each reports
 * to the view only on success. updateApp subscribes with plain RxJava Consumers and reads the JSON
 * code itself, while requestProtection leaves that to NoLoadingSubscribe and calls the view from
 * its onResponse.
 */
package com.brivitia.invoicing.business.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.NoLoadingSubscribe;
import com.brivitia.invoicing.business.home.bean.ProtectionPeriodBean;
import com.brivitia.invoicing.business.home.contract.MainContract;
import com.brivitia.invoicing.net.RetrofitService;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void updateApp() {
        // The three arguments are fixed strings, so every call sends the same values; nothing here
        // reads them from the app at run time.
        RetrofitManager.create(RetrofitService.class).updateApp("118", "1", "1.9.5.0")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // The view hears only of a response whose "code" key exists and equals
                        // 200; a missing key or any other value, for example 500, ends here
                        // without a callback.
                        if (jsonObject.containsKey("code")) {
                            if (jsonObject.getInteger("code") == 200) {
                                mView.updateAppOnResponse(jsonObject);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed check (no network, a server error) shows nothing, like a failed
                    // popup request.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void requestProtection() {
        // This stream is composed with applySchedulers only; whatever NoLoadingSubscribe passes to
        // onResponse is handed to the view's requestProtection as is.
        RetrofitManager.create(RetrofitService.class)
                .getPopUp()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new NoLoadingSubscribe<ProtectionPeriodBean>() {
                    @Override
                    public void onResponse(ProtectionPeriodBean bean) {
                        mView.requestProtection(bean);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
