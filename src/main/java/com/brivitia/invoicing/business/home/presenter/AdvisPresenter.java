package com.brivitia.invoicing.business.home.presenter;

import android.util.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.brivitia.invoicing.business.home.bean.AdvBean;
import com.brivitia.invoicing.business.home.contract.AdvisCnntracy;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class AdvisPresenter extends BasePresenter<AdvisCnntracy.View> implements AdvisCnntracy.Presenter {
    /**
     * Both paging values travel as strings, as the caller passed them.
     */
    public void getAdvisList(String page, String pageSize) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // There is no loading state view here, unlike the card requests.
        RetrofitManager.create(RetrofitService.class).getAdvis(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(homeBean -> {
                    // Code 200 reaches the view as a list, other codes and stream errors as an error.
                    if (homeBean.getCode() == 200) {
                        mView.onSucceedCardList(homeBean);
                    } else {
                        mView.onError(homeBean.getMsg());
                    }
                }, t -> mView.onError("网络不稳定，请检查您的网络"));
    }
}
