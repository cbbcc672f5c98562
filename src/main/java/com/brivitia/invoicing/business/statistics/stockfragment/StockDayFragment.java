/*
 * Shows daily statistics as a line chart above a paged list, with pull-to-refresh and load-more.
 * Every load fires two presenter requests. The list reply feeds updateData, which replaces rows
 * when page is 1 and appends otherwise, then advances page. The chart reply feeds initList, which
 * rebuilds the chart series. page is the shared state: refresh resets it to 1, and each list
 * success moves it on by one. Tapping a row opens WholesaleNquiryActivity for that row's time
 * range.
 */
package com.brivitia.invoicing.business.statistics.stockfragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.baselib.base.BaseMVPFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.statistics.adapter.StatisticsAdapter;
import com.brivitia.invoicing.business.statistics.bean.StatisticsBean;
import com.brivitia.invoicing.business.statistics.contract.StockDayContract;
import com.brivitia.invoicing.business.statistics.presenter.StockDayPresenter;
import com.brivitia.invoicing.view.custom.StockChartHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日统计
 */
public class StockDayFragment extends BaseMVPFragment<StockDayPresenter> implements StockDayContract.View {

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    StockChartHelper chartHelper;
    StatisticsAdapter statisticsAdapter;
    /**
     * Sent as the request's type; this fragment uses 1 and the month fragment uses 3.
     */
    private int type = 1;
    /**
     * Next list page to request; it starts at 1 and only a successful list reply advances it.
     */
    private int page = 1;
    private ArrayList<Entry> wholesaleList;
    private ArrayList<Entry> retailList;
    private ArrayList<Entry> userList;
    private String[] valueArray;
    private int sort;
    /**
     * Lock held around updateData so the page check and its increment run as one step.
     */
    Object object = new Object();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }


    @Override
    protected void initInjector() {
        mPresenter = new StockDayPresenter();
    }
    @Override
    protected void initView(View view) {
        chartHelper = new StockChartHelper();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        statisticsAdapter = new StatisticsAdapter();
        recyclerView.setAdapter(statisticsAdapter);
        initRefreshLayout();

        // Opens the inquiry screen with the tapped row's startTime and endTime; rows with no bean
        // are ignored.
        statisticsAdapter.setOnItemClickListener(((adapter, view1, position) -> {
            List<StatisticsBean.DataBean> list = adapter.getData();
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            StatisticsBean.DataBean bean = list.get(position);
            if (bean == null) return;
            Intent intent = new Intent(mActivity, WholesaleNquiryActivity.class);
            intent.putExtra("startTime", bean.getStartTime());
            intent.putExtra("endTime", bean.getEndTime());
            startActivity(intent);
        }));
    }
    /**
     * Rebuilds all three series on every call, with x as the list index: three rows give x = 0, 1,
     * 2. The series names do not match their content: they hold wholesale, retail and user counts.
     * valueArray[i] holds the key for x = i. list must be non-null.
     */
    private void initList(List<StatisticsBean.DataBean> list) {
        valueArray = new String[list.size()];
        wholesaleList = new ArrayList<>();
        userList = new ArrayList<>();
        retailList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            wholesaleList.add(new Entry(i, list.get(i).getWholesaleNum()));
            retailList.add(new Entry(i, list.get(i).getRetailNum()));
            userList.add(new Entry(i, list.get(i).getUserNum()));
            valueArray[i] = list.get(i).getKey();
        }
        // The helper receives the new series and keys, then initLineChart redraws lineChart from
        // them.
        chartHelper.setWholesaleList(wholesaleList);
        chartHelper.setRetailList(retailList);
        chartHelper.setUserList(userList);
        chartHelper.setValueArray(valueArray);
        chartHelper.initLineChart(lineChart);
    }
    private void initRefreshLayout() {
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes the coming list reply replace the rows instead of
                // appending them.
                page = 1;
                mPresenter.getStatisticsList(type, page);
                mPresenter.getStatisticsChart(type, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current page, which updateData has already moved past the last loaded
                // one. The chart keeps showing page 1, the latest buckets.
                mPresenter.getStatisticsList(type, page);
                mPresenter.getStatisticsChart(type, 1);
            }
        });
    }
    /**
     * 刷新
     */
    private void finishRefresh(boolean success) {
        // Both states are checked because refresh and load-more share this callback. The null
        // check covers callbacks that arrive after unbind has cleared the view field.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh(success);
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isLoading()) {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }
    @Override
    public void onStatisticsSucceed(StatisticsBean data) {
        finishRefresh(true);
        synchronized (object) {
            // page is read when the reply arrives. After the first load it is 2, so the next reply
            // is appended and page becomes 3.
            updateData(page == 1, data.getData());
        }

    }

    @Override
    public void onStatisticsChartSucceed(StatisticsBean data) {
        // This reply arrives independently of the list reply, so the chart may update before or
        // after the rows.
        initList(data.getData());

    }

    @Override
    public void onError(String msg) {
        // Stops the spinner without touching page, so the next load-more asks for the same page
        // again.
        finishRefresh(true);
    }

    /**
     * 更新数据
     *
     * @param isRefresh 是否是刷新
     */
    private void updateData(boolean isRefresh, List<StatisticsBean.DataBean> list) {
        // Advances page even when nothing is added, so an empty page 3 still moves the counter to
        // 4.
        page++;
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
        }
        // On refresh the whole list is swapped for the new rows; otherwise only a non-empty result
        // is appended.
        if (isRefresh) {
            hideLoading();
            statisticsAdapter.setNewData(list);
        } else {
            if (listSize > 0) {
                statisticsAdapter.addData(list);
            }
        }
    }



    @Override
    protected void onFirstVisiableLoad() {
        super.onFirstVisiableLoad();
        // page starts at 1, so this first list reply replaces the adapter data.
        mPresenter.getStatisticsList(type, page);
        mPresenter.getStatisticsChart(type, page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
