/*
 * Shows monthly statistics as a line chart above a paged list, with pull-to-refresh and load-more.
 * Each load sends two presenter requests. The list reply goes through updateData, which replaces
 * rows while page is 1 and appends after that, then increments page. The chart reply goes through
 * initList, which rebuilds the series. page is the state that the listeners and callbacks share:
 * refresh sets it back to 1 and each list success advances it. Tapping a row opens
 * WholesaleNquiryActivity for that row's start and end time.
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
 * 月统计
 */
public class StockMonthFragment extends BaseMVPFragment<StockDayPresenter> implements StockDayContract.View {
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    StockChartHelper chartHelper;
    StatisticsAdapter statisticsAdapter;
    /**
     * Request type for this screen: 3 here, where the day fragment sends 1.
     */
    private int type = 3;
    /**
     * Page the next list request asks for; only a successful list reply advances it.
     */
    private int page = 1;
    private ArrayList<Entry> wholesaleList;
    private ArrayList<Entry> retailList;
    private ArrayList<Entry> userList;
    private String[] valueArray;
    /**
     * Guards the page test and increment in updateData as a single step.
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

        // Starts the inquiry screen with the tapped row's startTime and endTime; a missing bean
        // does nothing.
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
     * Replaces all three series on each call, with x as the list index: five rows give x = 0 to 4.
     * The series hold wholesale, retail and user counts despite their names. valueArray[i] holds
     * the key for x = i. list must be non-null.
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
        // After the setters hand over the series and keys, initLineChart redraws lineChart.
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
                // page goes back to 1 before the requests, so their list reply replaces the rows
                // rather than appending.
                page = 1;
                mPresenter.getStatisticsList(type, page);
                mPresenter.getStatisticsChart(type, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page, which has already been advanced past the last loaded one.
                // The chart keeps showing page 1, the latest buckets.
                mPresenter.getStatisticsList(type, page);
                mPresenter.getStatisticsChart(type, 1);
            }
        });
    }
    /**
     * 刷新
     */
    private void finishRefresh(boolean success) {
        // Refresh and load-more share this path, so both states are checked. The null test covers
        // replies that arrive after unbind has cleared the field.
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
            // page is read when the reply lands. A first load leaves it at 2, so a load-more reply
            // is appended and page becomes 3.
            updateData(page == 1, data.getData());
        }

    }

    @Override
    public void onStatisticsChartSucceed(StatisticsBean data) {
        // This reply arrives separately from the list reply, so the chart and rows can update in
        // either order.
        initList(data.getData());
    }

    @Override
    public void onError(String msg) {
        // Ends the spinner but leaves page as it was, so a later load-more retries that page.
        finishRefresh(true);
    }

    /**
     * 更新数据
     *
     * @param isRefresh 是否是刷新
     */
    private void updateData(boolean isRefresh, List<StatisticsBean.DataBean> list) {
        // Incremented even for an empty reply, so an empty page 3 still leaves page at 4.
        page++;
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
        }
        // A refresh swaps in the whole new list; a later page is appended only when it has rows.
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
        // page starts at 1, so this first list reply replaces the adapter's data.
        mPresenter.getStatisticsList(type, page);
        mPresenter.getStatisticsChart(type, page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
