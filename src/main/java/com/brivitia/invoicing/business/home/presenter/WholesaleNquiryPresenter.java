/*
 * Fetches a list from getWholeList for a WholesaleNquiryContract.View, passing the caller's map
 * through, sending the parsed WholesaleNquiryBean to onSucceed and any failure message to onError,
 * with a LoadingSubscribe built from the view's state view.
 */
package com.brivitia.invoicing.business.home.presenter;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;
import com.brivitia.invoicing.business.home.contract.WholesaleNquiryContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class WholesaleNquiryPresenter extends BasePresenter<WholesaleNquiryContract.View> implements WholesaleNquiryContract.Presenter {
    /**
     * The caller owns every request key; nothing is added or checked here, so a map missing a key
     * the server needs still goes out as given.
     */
    public void getWholeList(Map<String, Object> map) {
        RetrofitManager.create(RetrofitService.class).getWholeList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<WholesaleNquiryBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(WholesaleNquiryBean usualBean) {
                        mView.onSucceed(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }
}
