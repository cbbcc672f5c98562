/*
 * Shows a paged list of hotel signing records, filtered by a status tab and a region tab, and
 * opens a web page or a dialog when a row or its buttons are tapped. Every load goes through the
 * presenter's getSignedHotel with the shared fields page, pageSize, status, contractorId and type.
 * The reply comes back in onSignedHotel, which replaces the adapter data when page is 1 and
 * appends it otherwise. Tab clicks, pull to refresh, onResume, a finished cancel and an EventBus
 * message all set page to 1 before loading. Load-more increments page, and onError takes it back
 * after a failed load-more.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.adapter.SignedHotelAdapter;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelContract;
import com.brivitia.invoicing.business.signedhotel.presenter.SignedHotelPresenter;

import java.util.List;

import mvp.ljb.kt.act.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签约酒店状态列表
 */
public class SignedHotelActivity extends BaseMvpActivity<SignedHotelContract.IPresenter>
        implements SignedHotelContract.IView {

    @BindView(R.id.failure_tv)
    TextView mFailureTv;
    @BindView(R.id.failure_ll)
    LinearLayout mFailureLl;
    @BindView(R.id.review_tv)
    TextView mReviewTv;
    @BindView(R.id.review_ll)
    LinearLayout mReviewLl;
    @BindView(R.id.revoke_tv)
    TextView mRevokeTv;
    @BindView(R.id.revoke_ll)
    LinearLayout mRevokeLl;
    @BindView(R.id.success_tv)
    TextView mSuccessTv;
    @BindView(R.id.success_ll)
    LinearLayout mSuccessLl;
    @BindView(R.id.signedhotel_tv)
    TextView mSignedhotelTv;
    @BindView(R.id.rv_signed)
    RecyclerView mRvSigned;
    @BindView(R.id.swipe_signed_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.pendingreview_tv)
    TextView pendingreviewtv;
    @BindView(R.id.no_list)
    RelativeLayout mNoList;
    @BindView(R.id.tosubmit_tv)
    TextView mTosubmitTv;
    @BindView(R.id.tosubmit_ll)
    LinearLayout mTosubmitLl;
    @BindView(R.id.tv_staff_name)
    TextView mTvStaffName;
    @BindView(R.id.shenh_tv)
    TextView shenh_tv;
    @BindView(R.id.others_tv2)
    TextView mOtherTv2;
    @BindView(R.id.others_tv)
    TextView mOtherTv;
    @BindView(R.id.thisdistricts_tv2)
    TextView mThisdistrictTv2;
    @BindView(R.id.thisdistricts_tv)
    TextView mThisdistrictTv;


    /**
     * Created in initView, so every method that touches the adapter needs initView to have run
     * first.
     */
    private SignedHotelAdapter signedHotelAdapter;
    /**
     * One-based page of the latest request; onSignedHotel reads it to choose between replacing and
     * appending rows.
     */
    public int page = 1;
    public int status = 1;//1待提交， 2审核中， 3审核失败，4,已撤销 5签约成功
    public int type = 1;// 1:本区域, 2:其他
    /**
     * Sent as the page size on each request; onSignedHotel overwrites it with the server's
     * pageShow value, so later requests use that value.
     */
    private String pageSize = "10";
    /**
     * Filled from the "contractorId" extra, stays empty when that extra is absent, and is sent
     * unchanged with every list request.
     */
    public String contractorId = "";
    public String contractorName = "";
    /**
     * Recomputed on each startH5 call: 1 when the tapped record's contractor differs from the
     * logged-in user id, otherwise 0.
     */
    private int isStaff = 0;  //默认是否为员工信息
    /**
     * Held while onSignedHotel hands a page of rows to updateData.
     */
    Object lock = new Object();
    /**
     * Contractor id of the last tapped row. It is set before every startH5 call that comes from
     * the list, including the resubmit dialog's, so isStaff compares against that row.
     */
    private String currentId;

    @Override
    public Class<? extends SignedHotelContract.IPresenter> registerPresenter() {
        return SignedHotelPresenter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signedhotel;
    }

    @Override
    protected void initView() {
        super.initView();

        // When a contractor name is given, the name replaces the signing entry in the header.
        if (!TextUtils.isEmpty(contractorName)) {
            mTvStaffName.setVisibility(View.VISIBLE);
            mTvStaffName.setText(contractorName);
            mSignedhotelTv.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSigned.setLayoutManager(layoutManager);

        signedHotelAdapter = new SignedHotelAdapter(R.layout.signdehotel_adapter_item, this);
        mRvSigned.setAdapter(signedHotelAdapter);

        signedHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so a tap reads the record now shown
                // in that row.
                SignedHotelBean.DataBean item = signedHotelAdapter.getData().get(position);
                currentId = item.getContractorId();
                String status = item.getStatus();
                String id = item.getId();
                // Status "6" is treated like 3 and 4, as a resubmit, and any other value does
                // nothing. The record's status must not be null, because equals is called on it.
                if (status.equals("2")) {
                    startH5(id, "审核中");
                } else if (status.equals("3") || status.equals("4") || status.equals("6")) {
                    startH5(id, "重新提交");//重新提交
                } else if (status.equals("1")) {
                    startH5(id, "继续完善");
                } else if (status.equals("5")) {
                    startH5(id, "签约成功");
                }
            }
        });
        signedHotelAdapter.setOnSelectClickListener(new SignedHotelAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClicks(int position, String desc, String id) {
                SignedHotelBean.DataBean item = signedHotelAdapter.getData().get(position);
                currentId = item.getContractorId();
                // The item's desc text becomes the dialog message. Confirming opens the resubmit
                // page for id.
                showResubmitDialog(desc, id);
            }

            @Override
            public void onbuttontvClicks(int position, String state, String id) {
                SignedHotelBean.DataBean item = signedHotelAdapter.getData().get(position);
                currentId = item.getContractorId();
                // Unlike a row tap, status 2 here asks to cancel, using the record's own id, while
                // the other branches use the id passed by the adapter. Status 5 and 6 do nothing
                // on this button.
                if (state.equals("2")) {
                    showCancelDialog(item.getId());
                } else if (state.equals("3") || state.equals("4")) {
                    startH5(id, "重新提交");
                } else if (state.equals("1")) {
                    startH5(id, "继续完善");
                }
            }
        });

        // Matches the default status 1, the to-submit tab.
        shenh_tv.setText("  待提交中酒店数：");
        initRefreshLayout();
    }

    private void startH5(String id, String title) {
        // Example: with user id "u1", currentId "u2", record id "42" and type 2, isStaff is 1 and
        // the URL ends in "signingDetails?id=42&isStaff=1&range=2".
        if (!TokenUtils.getInstance().getUserId().equals(currentId)) {
            isStaff = 1;
        } else {
            isStaff = 0;
        }
        // greenChannel makes this navigation skip the ARouter interceptors.
        ARouter.getInstance().
                build("/main/ZdWebAct").
                withString("title", title).
                withString("webUrl", AppApiConstant.BASE_H5URL + "signingDetails?id=" + id + "&isStaff=" + isStaff + "&range=" + type).
                greenChannel().navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the return from the web page, with the current
        // status and region.
        page = 1;
        getPresenter().getSignedHotel(page, pageSize, status, contractorId, type);
    }

    @Override
    protected void initCommonTitleBar(TitleBar titleBar) {
        super.initCommonTitleBar(titleBar);
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("酒店签约状态列表");
    }

    /**
     * 接口返回的数据
     *
     * @param bean
     */
    @Override
    public void onSignedHotel(SignedHotelBean bean) {
        // The region text is also saved under the "region" key in shared preferences.
        mAddressTv.setText(bean.getRegion());
        pendingreviewtv.setText(bean.getCount());
        SPUtils.putParam(SignedHotelActivity.this, "region", bean.getRegion());
        // The empty view is only toggled for page 1, so an empty later page leaves both the list
        // and the empty view as they were.
        if(bean.getData().size()==0&&page==1){
            mNoList.setVisibility(View.VISIBLE);
        }else if(page==1){
            mNoList.setVisibility(View.GONE);
        }
        pageSize = bean.getPageShow();
        // Stops whichever refresh or load-more indicator is running before the rows are applied.
        finishRefresh(true);
        synchronized (lock) {//加锁
            // For example, after two load-mores page is 3, so these rows are appended to the ones
            // already shown.
            updateData(page == 1, bean.getData());
        }
    }

    @Override
    public void onCrossRegionSave(CrossRegionBean bean) {

    }

    @Override
    public void onSignedHotelList(SignedHotelListBean bean) {

    }

    @Override
    public void oncancel(SignedHotelBean bean) {
        // Reloads page 1 with the current size, status and region after a cancel.
        page = 1;
        getPresenter().getSignedHotel(page, pageSize, status, contractorId, type);
    }

    @Override
    public void onError(String error) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            page--;
        }
        // Passing false marks the running refresh or load-more as failed.
        finishRefresh(false);
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @OnClick({R.id.failure_ll, R.id.review_ll,
            R.id.revoke_ll, R.id.success_ll,
            R.id.signedhotel_tv, R.id.tosubmit_ll,
            R.id.others_ll, R.id.thisdistricts_ll})
    public void onClick(View view) {
        // Status tabs go through requestList and region tabs through requestLists. Each keeps the
        // other filter as it is, and both restart at page 1.
        switch (view.getId()) {
            case R.id.others_ll:
                requestLists(2, mOtherTv, mOtherTv2);
                break;
            case R.id.thisdistricts_ll:
                requestLists(1, mThisdistrictTv, mThisdistrictTv2);
                break;
            case R.id.signedhotel_tv:
                // The signing page gets the current region type as a string, for example "1".
                ARouter.getInstance().build("/signed/hotel/signHotel").withString("type", type + "").greenChannel().navigation();
                break;
            case R.id.tosubmit_ll:
                requestList(1, mTosubmitTv, "  待提交中酒店数：");
                break;
            case R.id.review_ll:
                requestList(2, mReviewTv, "  审核中酒店数：");
                break;
            case R.id.failure_ll:
                requestList(3, mFailureTv, "  审核失败中酒店数：");
                break;
            case R.id.revoke_ll:
                requestList(4, mRevokeTv, "  已撤销中酒店数：");
                break;
            case R.id.success_ll:
                requestList(5, mSuccessTv, "  签约成功中酒店数：");
                break;
            default:
                finish();
                break;
        }
    }

    //    本区域和其他的选项切换
    private void requestLists(int type, TextView view, TextView label) {
        // Resets paging, stores the region, highlights the chosen tab, then reloads with the
        // current status.
        page = 1;
        this.type = type;
        setViewState(view, label);
        getPresenter().getSignedHotel(page, pageSize, status, contractorId, this.type);
        // Redraws the rows already shown at once; the rows for the new filter arrive later through
        // onSignedHotel.
        signedHotelAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both region tabs to a white background and normal text, then marks the chosen one, so
     * only that tab stays highlighted.
     */
    private void setViewState(TextView view, TextView label) {//自定义切换样式
        mThisdistrictTv.setBackgroundColor(getResources().getColor(R.color.white));
        mThisdistrictTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mOtherTv.setBackgroundColor(getResources().getColor(R.color.white));
        mOtherTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view.setBackgroundColor(getResources().getColor(R.color.home_table_selected));
        label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Resets paging, stores the status, highlights the tab and sets the count label before
     * reloading in the current region.
     */
    private void requestList(int status, TextView view, String countText) {
        page = 1;
        this.status = status;
        setViewState(view);
        shenh_tv.setText(countText);
        getPresenter().getSignedHotel(page, pageSize, this.status, contractorId, type);
        signedHotelAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the five status tabs, where only the background changes.
     */
    private void setViewState(TextView view) {//自定义切换样式
        mTosubmitTv.setBackgroundColor(getResources().getColor(R.color.white));
        mReviewTv.setBackgroundColor(getResources().getColor(R.color.white));
        mFailureTv.setBackgroundColor(getResources().getColor(R.color.white));
        mSuccessTv.setBackgroundColor(getResources().getColor(R.color.white));
        mRevokeTv.setBackgroundColor(getResources().getColor(R.color.white));

        view.setBackgroundColor(getResources().getColor(R.color.home_table_selected));
    }

    //初始化刷新框架
    private void initRefreshLayout() {
        // Auto load-more fires onLoadMore when the list is scrolled to its end.
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(this) //设置下拉刷新头布局
                .setColorSchemeColors(getResources().getColor(R.color.color_d42409)));  //设置下拉刷新头布局样式
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh always starts again from the first page.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If it fails, onError decrements it again, so a
                // failed page 2 leaves page at 1 and the next load-more asks for page 2 again.
                page++;
                getData(page);
            }
        });
    }

    //    加载数据
    private void getData(int page) {
        // Writes the page back to the field, which onSignedHotel and onError rely on.
        this.page = page;
        getPresenter().getSignedHotel(this.page, pageSize, status, contractorId, this.type);
    }

    //不管是加载更多还是下拉刷新，最终都要有这一步操作
    private void finishRefresh(boolean state) {
        // Both checks run on their own, so whichever state is active is finished, and a null
        // layout is skipped.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(state);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore(state);
        }
    }

    //不管是加载更多还是下拉刷新，最终都要有这一步操作
    private void updateData(boolean isRefresh, List<SignedHotelBean.DataBean> list) {
        if (list != null) {
            list.size();
        }
        // Only the first page hides the loading view and replaces the whole list; later pages are
        // appended with addData.
        if (isRefresh) {//加载第一页
            hideLoading();
            signedHotelAdapter.setNewData(list);
        } else {
            signedHotelAdapter.addData(list);
        }
    }

    private void showCancelDialog(String id) {
        // In this dialog, finish_tv only closes it, while determine_tv asks the presenter to
        // cancel the record. That answer arrives in oncancel, which reloads page 1.
        DialogView loading = loading(R.layout.activity_real_loadin);
        loading.setCancelable(true);
        loading.setOutside(true);
        loading.findViewById(R.id.finish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.dismiss();
            }
        });
        loading.findViewById(R.id.determine_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getCancel(id);

                loading.dismiss();
            }
        });

    }

    private void showResubmitDialog(String desc, String id) {
        // desc is shown in dial_desc. Confirming opens the resubmit page for id and closes the
        // dialog, and cancelling only closes it.
        DialogView loading = loading(R.layout.activity_real_loadins);
        loading.setCancelable(true);
        loading.setOutside(true);
        TextView title = loading.findViewById(R.id.dial_desc);
        title.setText(desc);
        loading.findViewById(R.id.finishs_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.dismiss();
            }
        });
        loading.findViewById(R.id.determines_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startH5(id, "重新提交");
                loading.dismiss();
            }
        });

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessag(Message message) {
        // Only the "SigndHotel" message switches to the in-review tab, status 2, and reloads page
        // 1 in the current region. Every other message is ignored.
        if ("SigndHotel".equals(message.getMessage())) {
            page = 1;
            status = 2;
            setViewState(mReviewTv);
            shenh_tv.setText("  审核中酒店数：");
            getPresenter().getSignedHotel(page, pageSize, status, contractorId,type);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCrossRegion(CrossRegionBean bean) {

    }
}
