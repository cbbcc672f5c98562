/*
 * Declares the callbacks the statistics presenter drives: list and chart results arrive on
 * separate methods, and a failure of either request arrives on onError.
 */
package com.brivitia.invoicing.business.statistics.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.statistics.bean.StatisticsBean;

public class StockDayContract {

    public interface View extends BaseContract.BaseView {
        void onStatisticsSucceed(StatisticsBean data);
        void onStatisticsChartSucceed(StatisticsBean data);
        void onError(String msg);
    }

    public interface Presenter extends BaseContract.BasePresenter<StockDayContract.View> {

    }
}
