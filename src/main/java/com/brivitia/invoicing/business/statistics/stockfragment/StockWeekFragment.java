/*
 * Shows stock statistics for type 2 as a line chart above a paged list inside a pull-to-refresh
 * layout, with StockDayPresenter doing the requests. The first visible load and each
 * pull-to-refresh request both the list and the chart for the current page. Load-more requests the
 * next list page and page 1 of the chart again. List responses pass through updateData, which
 * replaces the adapter data on a first-page result, appends otherwise, and advances page. Chart
 * responses rebuild three entry series and their x-axis labels for StockChartHelper, and tapping a
 * row opens WholesaleNquiryActivity for that row's time range.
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

public class StockWeekFragment extends BaseMVPFragment<StockDayPresenter>
        implements StockDayContract.View {

    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    StatisticsAdapter statisticsAdapter;
    /**
     * Statistics type sent unchanged with every list and chart request; nothing in this class
     * changes it.
     */
    private int type = 2;

    /**
     * Page sent with the list request (the chart always asks for page 1). Pull-to-refresh resets it
     * to 1 and updateData advances it after every list response, so page == 1 on arrival marks a
     * first-page result.
     */
    private int page = 1;

    /**
     * The three series are rebuilt from scratch on each chart response, one Entry per bean with x
     * equal to its index; a 7-item response gives x values 0 to 6 in each series.
     */
    private ArrayList<Entry> wholesaleList;
    private ArrayList<Entry> retailList;
    private ArrayList<Entry> userList;
    StockChartHelper chartHelper;
    /**
     * X-axis labels from each bean's key, in the same order and length as the series, so label i
     * belongs to x = i.
     */
    private String[] valueArray;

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

        // Created before any request is sent, since initList calls into it when a chart response
        // arrives.
        chartHelper = new StockChartHelper();

        LinearLayoutManager recyLayoutManager = new LinearLayoutManager(getContext());
        recyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyLayoutManager);
        statisticsAdapter = new StatisticsAdapter();
        recyclerView.setAdapter(statisticsAdapter);

        initRefreshLayout();

        // Reads the clicked row from the adapter's current data; the size and null checks keep an
        // empty list or a null row from going further.
        statisticsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<StatisticsBean.DataBean> list =  adapter.getData();
            if (list != null && list.size() > 0 && list.get(position) != null) {
                StatisticsBean.DataBean data = list.get(position);
                if (data == null) {
                    return;
                }

                // The row's own time range travels as the startTime and endTime extras.
                Intent intent = new Intent(mActivity, WholesaleNquiryActivity.class);
                intent.putExtra("startTime",data.getStartTime());
                intent.putExtra("endTime",data.getEndTime());
                startActivity(intent);
            }
        });

    }
    /**
     * All three setters and setValueArray run before initLineChart, so the chart is drawn from the
     * full new data. An empty response gives empty series and a zero-length label array.
     */
    private void initList(List<StatisticsBean.DataBean> list) {

        int length = list.size();
        valueArray = new String[length];

        wholesaleList = new ArrayList<>();
        userList = new ArrayList<>();
        retailList = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            wholesaleList.add(new Entry(i,list.get(i).getWholesaleNum()));
            retailList.add(new Entry(i,list.get(i).getRetailNum()));
            userList.add(new Entry(i,list.get(i).getUserNum()));
            valueArray[i] = list.get(i).getKey();
        }
        chartHelper.setWholesaleList(wholesaleList);
        chartHelper.setRetailList(retailList);
        chartHelper.setUserList(userList);

        chartHelper.setValueArray(valueArray);

        chartHelper.initLineChart(lineChart);

    }
    /**
     * Auto load-more lets the footer fire onLoadMore when the list is scrolled to its end; the
     * header spinner takes color_d42409.
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before both requests makes the list response arrive with page ==
                // 1, so updateData replaces the list instead of appending.
                page = 1;
                mPresenter.getStatisticsList( type, page);

                mPresenter.getStatisticsChart( type, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here. updateData already moved it past the last page received.
                // The chart keeps showing page 1, the latest buckets.
                mPresenter.getStatisticsList( type, page);

                mPresenter.getStatisticsChart( type, 1);
            }
        });
    }

    /**
     * Stops whichever indicator is running, header or footer. The null checks cover a response
     * that arrives after unbind has set the view fields to null.
     */
    private void finishRefresh(boolean success) {
        if(swipeRefreshLayout !=null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.finishRefresh(success);
        }
        if(swipeRefreshLayout !=null && swipeRefreshLayout.isLoading()){
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Ends the spinner so the layout does not stay in its refreshing or loading state; page and
     * the list are left as they were.
     */
    @Override
    public void onError(String error) {
        finishRefresh(true);
    }

    @Override
    public void onStatisticsSucceed(StatisticsBean statisticsBean) {
        // finishRefresh runs first, so the indicator stops even when the data is empty.
        finishRefresh(true);
        synchronized (lock) {
            // page is read before updateData increments it: after a refresh page is 1, so this
            // result replaces the list and page becomes 2; the next load-more asks for page 2 and
            // appends.
            updateData(page == 1, statisticsBean.getData());
        }
    }

    @Override
    public void onStatisticsChartSucceed(StatisticsBean statisticsBean) {
        // The chart is redrawn from every response; every request asks for page 1.
        initList(statisticsBean.getData());
    }

    /**
     * Monitor held by onStatisticsSucceed around updateData, so the read of page and its increment
     * happen as one step.
     */
    Object lock = new Object();

    private void updateData(boolean isRefresh, List<StatisticsBean.DataBean> datas) {
        // Incremented on every list response, an empty one included, so a further load-more asks
        // for the page after it.
        page++;
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            hideLoading();
            // A first-page result replaces the whole list, even when datas is null or empty.
            statisticsAdapter.setNewData(datas);
        } else if (size > 0) {
            statisticsAdapter.addData(datas);
        }
    }
    /**
     * The first fetch uses page, which is still 1 unless a refresh has already run, for both the
     * list and the chart.
     */
    @Override
    protected void onFirstVisiableLoad()
    {
        super.onFirstVisiableLoad();
        mPresenter.getStatisticsList(type,page);
        mPresenter.getStatisticsChart(type,page);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
