/*
 * Fetches one page of the article list and hands it to an AdvisContract.View. It subscribes with
 * two lambdas and checks the response code itself, so no subscriber class filters the result
 * before this presenter sees it.
 */
package com.brivitia.invoicing.business.home.presenter;

import android.util.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.brivitia.invoicing.business.home.bean.AdvBean;
import com.brivitia.invoicing.business.home.contract.AdvisContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class AdvisPresenter extends BasePresenter<AdvisContract.View> implements AdvisContract.Presenter {
    public void getAdvisList(String page, String pageSize) {
        // page and pageSize go into the request map exactly as the caller passed them, with no
        // parsing or range check, so page "2" with pageSize "10" reaches the server unchanged.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        RetrofitManager.create(RetrofitService.class).getAdvis(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(advBean -> {
                    // Code 200 reaches the view as a list, other codes and stream errors as an error.
                    if (advBean.getCode() == 200) {
                        mView.onSucceedAdvisList(advBean);
                    } else {
                        mView.onError(advBean.getMsg());
                    }
                }, t -> mView.onError("网络不稳定，请检查您的网络"));
    }
}
