/*
 * Sends a pay request with caller-supplied parameters through the Retrofit service and passes the
 * resulting PayBody to the attached view. The request runs on the schedulers from RxSchedulers and
 * is bound to the view's lifecycle before subscribing.
 */
package com.brivitia.invoicing.pay;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class PayPresenter  extends BasePresenter<PayContract.View> implements PayContract.Presenter   {

    /**
     * mView is dereferenced at once, so a view must be attached before this is called; the map
     * goes to the service unchanged.
     */
    public void getPay(Map<String,Object> map ) {
        RetrofitManager.create(RetrofitService.class)
                .getPay(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<PayBody>(mView.getStateView()) {
                    @Override
                    public void onResponse(PayBody response) {
                        mView.onPayResult(response);
                    }

                    @Override
                    public void onResponseCode(PayBody body, int code, String msg) {
                        super.onResponseCode(body, code, msg);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                });
    }

}
