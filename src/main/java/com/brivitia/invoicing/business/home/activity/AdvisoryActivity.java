/*
 * Shows a paged list of articles with pull-to-refresh and load-more, and opens an article's web
 * page when a row is tapped. initView sends the first page request and sets up the list and the
 * refresh layout; every later request comes from the refresh listener. onSucceedAdvisList toggles
 * the empty view and hands the rows to updateData, which replaces or appends them and advances the
 * page counter. onError only stops the spinners and shows the message. The page field is shared by
 * the request side and the response side.
 */
package com.brivitia.invoicing.business.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.adapter.AdvAdapter;
import com.brivitia.invoicing.business.home.bean.AdvBean;
import com.brivitia.invoicing.business.home.contract.AdvisContract;
import com.brivitia.invoicing.business.home.presenter.AdvisPresenter;

import java.util.List;

public class AdvisoryActivity extends BaseTitleMVPActivity<AdvisPresenter> implements AdvisContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Next page to request, starting at 1. It advances only in updateData, after a successful
     * response, so a failed request leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private int page = 1;

    private String pageSize = "10";
    Object object = new Object();

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;

    AdvAdapter advAdapter;
    @BindView(R.id.ly_nodate)
    LinearLayout lyNodate;


    @Override
    protected void initInjector() {
        mPresenter = new AdvisPresenter();
    }

    @Override
    protected void initView() {
        // This request goes out before `advAdapter` is created. `onSucceedAdvisList` uses the
        // adapter, so the response must not be delivered before the adapter is set below.
        getData(page);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        advAdapter = new AdvAdapter(R.layout.homa_article_item);
        recyclerView.setAdapter(advAdapter);
        // The tapped row's id is appended to the web base URL, so a row with id 42 opens
        // BASE_H5URL + "article?id=42"; greenChannel makes ARouter skip its interceptors for this
        // navigation.
        advAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/main/ZdWebAct")
                .withString("title", "文章详情")
                .withString("webUrl", AppApiConstant.BASE_H5URL+"article?id="+advAdapter.getData().get(position).getId())
                .greenChannel()
                .navigation());
        initRefreshLayout();
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setTitle("资讯列表");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }


    @Override
    public void onError(String msg) {
        finishRefresh(false);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSucceedAdvisList(AdvBean advBean) {
        // The empty view changes only on the first page, so an empty later page leaves both the
        // list and the empty view as they are.
        if (advBean.getData().size() == 0 && page == 1) {
            lyNodate.setVisibility(View.VISIBLE);
        } else if(page==1) {
            lyNodate.setVisibility(View.GONE);
        }

        finishRefresh(true);
        synchronized (object) {
            // page == 1 means the response belongs to a refresh or the initial load, so the rows
            // are replaced; otherwise they are appended.
            updateData(page == 1, advBean.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }

    //初始化
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        //设置header
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        //设置footer
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so that both the request and the matching response are treated as page 1.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: updateData already advanced page after the previous response,
                // so this asks for the page after the last one received.
                getData(page);
            }
        });

    }

    //获取数据
    private void getData(int page) {
        mPresenter.getAdvisList(page + "", pageSize);
    }

    //结束刷新
    private void finishRefresh(boolean isSuccess) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(isSuccess);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    //刷新数据
    private void updateData(boolean isRefresh, List<AdvBean.DataBean> list) {
        // Incremented even when the page comes back empty: after page 3 returns no rows, the next
        // load-more asks for page 4.
        page++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            hideLoading();
            // On refresh the new list replaces the old one even when it is empty, which clears
            // rows from earlier loads.
            advAdapter.setNewData(list);
        } else {
            if (size > 0) {
                advAdapter.addData(list);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advis;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }
}
