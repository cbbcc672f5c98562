/*
 * Fetches statistics pages through the Retrofit getStatistics endpoint and hands each result to
 * the attached view. Both methods send the same type and page with a different sort flag, so the
 * view receives list rows and chart rows from two separate requests. Either request's failure
 * message goes to onError. mView must be attached before either call, since the chain dereferences
 * it while it is being built.
 */
package com.brivitia.invoicing.business.statistics.presenter;

import android.util.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.statistics.bean.StatisticsBean;
import com.brivitia.invoicing.business.statistics.contract.StockDayContract;
import com.brivitia.invoicing.net.RetrofitService;

public class StockDayPresenter extends BasePresenter<StockDayContract.View> implements StockDayContract.Presenter {

    /**
     * Loads one page of list rows with sort 1; onStatisticsSucceed then decides from the view's
     * own page counter whether to replace the rows or append them.
     */
    public void getStatisticsList(int type, int page) {
        // A new map per call, so the list and chart requests never share parameters.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("sort", 1);
        RetrofitManager.create(RetrofitService.class)
                .getStatistics(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<StatisticsBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(StatisticsBean response) {
                        mView.onStatisticsSucceed(response);

                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Same request as getStatisticsList but with sort 0. The result goes to onStatisticsChartSucceed,
     * which the fragments use to rebuild the chart.
     */
    public void getStatisticsChart(int type, int page) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("sort", 0);
        RetrofitManager.create(RetrofitService.class)
                .getStatistics(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<StatisticsBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(StatisticsBean response) {
                        mView.onStatisticsChartSucceed(response);

                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }
}
