/*
 * Carries out the local payment contract by calling YsApi and routing each result to the view.
 * Module and parameter lookups use the local endpoints, with a LoadingCoreSubscribe built on the
 * view's state view. Balance payment uses the same newBalancePay endpoint as YsPayPresenter and
 * applies the view's bindToLife transformer. Each method calls getMvpView() as soon as it runs, so
 * a view must be attached.
 */
package com.brivarel.pay.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.example.baselib.subscriber.LoadingCoreSubscribe;
import com.example.baselib.utils.utils.LogUtil;
import com.brivarel.pay.api.YsApi;
import com.brivarel.pay.bean.PayMoudleBean;
import com.brivarel.pay.bean.PayParamsBean;
import com.brivarel.pay.ui.contract.LocalPayContract;
import com.brivarel.pay.ui.model.LocalPayModel;

import java.util.HashMap;

import mvp.ljb.kt.presenter.BaseMvpPresenter;

public class LocalPayPresenter extends BaseMvpPresenter<LocalPayContract.IView, LocalPayContract.IModel> implements LocalPayContract.IPresenter {
    @Override
    public Class<? extends LocalPayContract.IModel> registerModel() {
        // Returned to the base presenter as the model type; it has no members.
        return LocalPayModel.class;
    }

    @Override
    public void getPayMoudle(HashMap<String, Object> map) {
        // Differs from YsPayPresenter only in calling getLocalPayMoudle; failures arrive as a
        // message in onFailure and go to the view's onError.
        YsApi.getInstance().getLocalPayMoudle(map).subscribe(new LoadingCoreSubscribe<PayMoudleBean>(getMvpView().getStateView()) {
            @Override
            public void onResponse(PayMoudleBean payMoudleBean) {
                getMvpView().onResponseGetPayMoudle(payMoudleBean);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().onError(msg);
            }
        });
    }

    @Override
    public void newBalancePay(HashMap<String, Object> map) {
        YsApi.getInstance().newBalancePay(map)
                .compose(getMvpView().bindToLife())
                .subscribe(baseBean -> {
                    // A null body reaches neither onResponseBalancePay nor onPayError, so the view
                    // gets no callback at all.
                    if (null != baseBean) {
                        LogUtil.Log("--//--", JSON.toJSONString(baseBean));
                        // Only code 200 counts as success; any other code, for example 500, sends
                        // the server's msg to onPayError.
                        if (baseBean.getCode() == 200) {

                            getMvpView().onResponseBalancePay(baseBean);
                        } else {
                            getMvpView().onPayError(baseBean.getMsg());
                        }
                    }

                }, error -> {
                    // Transport errors also go to onPayError, so the screen learns the payment failed.
                    error.printStackTrace();
                    getMvpView().onPayError(error.getMessage());

                });
    }

    @Override
    public void getPayParams(HashMap<String, Object> map) {
        // Uses getLocalPayParams; the bean goes to onResponseGetPayParams, which is where the view
        // receives the computed amount.
        YsApi.getInstance().getLocalPayParams(map).subscribe(new LoadingCoreSubscribe<PayParamsBean>(getMvpView().getStateView()) {
            @Override
            public void onResponse(PayParamsBean payParamsBean) {
                getMvpView().onResponseGetPayParams(payParamsBean);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().onError(msg);
            }
        });
    }
}
