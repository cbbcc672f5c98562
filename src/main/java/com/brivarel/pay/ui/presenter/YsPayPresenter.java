/*
 * Carries out the mini-program payment contract by calling YsApi and forwarding each result to the
 * view. Module and parameter lookups use the non-local endpoints through a LoadingCoreSubscribe on
 * the view's state view. Balance payment subscribes directly with the view's bindToLife
 * transformer and sorts results by server code. getMvpView() is read as each method starts, so a
 * view must be attached first.
 */
package com.brivarel.pay.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.example.baselib.subscriber.LoadingCoreSubscribe;
import com.example.baselib.utils.utils.LogUtil;
import com.brivarel.pay.api.YsApi;
import com.brivarel.pay.bean.PayMoudleBean;
import com.brivarel.pay.bean.PayParamsBean;
import com.brivarel.pay.ui.contract.YsPayContract;
import com.brivarel.pay.ui.model.YsPayModel;

import java.util.HashMap;

import mvp.ljb.kt.presenter.BaseMvpPresenter;

public class YsPayPresenter extends BaseMvpPresenter<YsPayContract.IView, YsPayContract.IModel> implements YsPayContract.IPresenter {
    @Override
    public Class<? extends YsPayContract.IModel> registerModel() {
        // Returned to the base presenter as the model type; the model has no members.
        return YsPayModel.class;
    }

    @Override
    public void getPayMoudle(HashMap<String, Object> map) {
        // Calls getPayMoudle, where LocalPayPresenter calls getLocalPayMoudle; a failure message
        // goes to onError.
        YsApi.getInstance().getPayMoudle(map).subscribe(new LoadingCoreSubscribe<PayMoudleBean>(getMvpView().getStateView()) {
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
                    // If the body is null, nothing is sent to the view, neither success nor error.
                    if (null != baseBean) {
                        LogUtil.Log("--//--", JSON.toJSONString(baseBean));
                        // Success needs code exactly 200; any other code passes the server's msg
                        // to onPayError, for example a 401 response.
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
        // Calls getPayParams, not the local variant; the result reaches onResponseGetPayParams and
        // failures reach onError.
        YsApi.getInstance().getPayParams(map).subscribe(new LoadingCoreSubscribe<PayParamsBean>(getMvpView().getStateView()) {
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
