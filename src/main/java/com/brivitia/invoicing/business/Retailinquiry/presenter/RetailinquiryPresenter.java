/*
 * Builds the retail-inquiry request from the caller's filters, sends it, and gives the view either
 * the parsed bean or the failure message.
 */
package com.brivitia.invoicing.business.Retailinquiry.presenter;

import android.util.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;
import com.brivitia.invoicing.business.Retailinquiry.contract.RetailinquiryContract;
import com.brivitia.invoicing.net.RetrofitService;

public class RetailinquiryPresenter extends BasePresenter<RetailinquiryContract.View> implements RetailinquiryContract.Presenter{

    // 零售查询
    public void getRetailinquiry(String memberId, int page, String pageSize, int memberType, String search, String startTime, String endTime) {
        // Each argument goes in unchanged under its own key, so page is sent as a number and
        // pageSize as the caller's string, and null search or time values are still put in the
        // map.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("memberId", memberId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("memberType",memberType);
        map.put("search", search);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The schedulers are applied first, then bindToLife ties the request to the view's
        // lifecycle. LoadingSubscribe gets the view's state view so it can show loading and result
        // states. Exactly one of the two callbacks below reaches the view for each response.
        RetrofitManager.create(RetrofitService.class).getRequestRetailinquiry(map).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new LoadingSubscribe<RetailinquiryBean>(mView.getStateView()) {
            @Override
            public void onResponse(RetailinquiryBean bean) {
                mView.onRetailinquirySucceed(bean);
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }
        });
    }
}
