/*
 * Shows a paged list of signed hotels, filtered by a tab status and a contractor id, and lets the
 * user edit a hotel's cross-region percentages. User actions go to the presenter: pull-to-refresh,
 * load-more, a tab click, resume, or a row click. The presenter answers through the IView
 * callbacks, which update headers, the adapter and the refresh footer. The page, status, pageSize
 * and contractorId fields are shared by every request path. A failed request reverts only a
 * load-more step. A row click fetches settings, shows a dialog, and a save posts the edited
 * values.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.adapter.SignedHotelListAdapter;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelContract;
import com.brivitia.invoicing.business.signedhotel.presenter.SignedHotelPresenter;

import java.util.List;

import mvp.ljb.kt.act.BaseMvpActivity;

public class SignedHotelListActivity extends BaseMvpActivity<SignedHotelContract.IPresenter> implements SignedHotelContract.IView  {

    @BindView(R.id.addressls_tv)
    TextView mAddresslsTv;
    @BindView(R.id.thisdistrict_tv)
    TextView mThisdistrictTv;
    @BindView(R.id.thisdistrict_tv2)
    TextView mThisdistrictTv2;
    @BindView(R.id.thisdistrict_ll)
    LinearLayout mThisdistrictLl;
    @BindView(R.id.other_tv)
    TextView mOtherTv;
    @BindView(R.id.other_tv2)
    TextView mOtherTv2;
    @BindView(R.id.other_ll)
    LinearLayout mOtherLl;
    @BindView(R.id.pendingreviewls_tv)
    TextView mPendingreviewlsTv;
    @BindView(R.id.rv_signedls)
    RecyclerView mRvSignedls;
    @BindView(R.id.swipe_signed_layoutls)
    SmartRefreshLayout mSwipeSignedLayoutls;
    @BindView(R.id.no_listrl)
    RelativeLayout mNoListrl;
    /**
     * 1-based page number of the next or latest request. Refresh, tab switches and onResume reset
     * it to 1, and load-more increments it. For example, after two load-mores it is 3, so the next
     * reply is appended rather than replacing the list.
     */
    public int page = 1;
    /**
     * Filter sent with every list request. The two tabs set it to 1 or 2 through requestList, and
     * the adapter is kept told of the current value.
     */
    public int status = 1;
    /**
     * Sent as a string with each request. It starts at "10" and is overwritten by the page size
     * the server reports in every successful list reply.
     */
    private String pageSize = "10";

    /**
     *签约列表
     * */
    SignedHotelListAdapter signedHotelListAdapter ;
    /**
     * Empty by default. It is filled from the launch intent's "contractorId" extra when present
     * and passed unchanged with every list request.
     */
    public String contractorId = "";
    @Override
    public Class<? extends SignedHotelContract.IPresenter> registerPresenter() {
        return SignedHotelPresenter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signedhotellist;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvSignedls.setLayoutManager(manager);
        // Built with the current status, so rows can render for the active tab before any tab is
        // clicked.
        signedHotelListAdapter = new SignedHotelListAdapter(R.layout.signdehotellist_adapter_item, this, status);
        mRvSignedls.setAdapter(signedHotelListAdapter);

        signedHotelListAdapter.setOnSelectClickListener(new SignedHotelListAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClicks(int selectindex, String hotelId) {
                // A row click only asks for the hotel's cross-region settings. The dialog opens
                // later, when onCrossRegion receives the reply.
                getPresenter().getCrossRegion(hotelId);
            }
        });

        initRefreshLayout();
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    protected void initCommonTitleBar(TitleBar titleBar) {
        super.initCommonTitleBar(titleBar);
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("酒店签约列表");
    }

    @Override
    public void onSignedHotel(SignedHotelBean signedHotelBean) {

    }

    @Override
    public void oncancel(SignedHotelBean signedHotelBean) {

    }

    @Override
    public void onSignedHotelList(SignedHotelListBean signedHotelBeanlist) {
        mAddresslsTv.setText("我签约的区域："+signedHotelBeanlist.getRegion());
        mPendingreviewlsTv.setText(signedHotelBeanlist.getTotalRow());
        // The empty-list placeholder is decided only on the first page. An empty later page leaves
        // it as it was, so a short final load-more never hides existing rows.
        if (signedHotelBeanlist.getList().size()==0&&page==1){
            mNoListrl.setVisibility(View.VISIBLE);
        }else if (page==1){
            mNoListrl.setVisibility(View.GONE);
        }
        // Later requests use the server's page size, not the initial "10".
        pageSize = signedHotelBeanlist.getPageSize();
        // 结束拉取
        finishRefresh(true);
        // List changes are serialized on lock. The field is set at construction, before any
        // callback can arrive.
        synchronized (lock) {
            updateData(page == 1, signedHotelBeanlist.getList());
        }
    }

    @Override
    public void onError(String error) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (mSwipeSignedLayoutls != null && mSwipeSignedLayoutls.isLoading()) {
            page--;
        }
        finishRefresh(false);
    }

    @Override
    public void onCrossRegion(CrossRegionBean crossRegionBean) {
        //显示设置的弹窗
        onCrossRegionDialog(crossRegionBean);
    }

    @Override
    public void onCrossRegionSave(CrossRegionBean crossRegionBean) {
        ToastUtils.showShort("保存成功");
    }

    private void initRefreshLayout(){
        // Refresh restarts at page 1, while load-more advances the page before requesting.
        // Auto-load-more fires the same callback when the list is scrolled to its end.
        mSwipeSignedLayoutls.setEnableAutoLoadMore(true);
        mSwipeSignedLayoutls.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        mSwipeSignedLayoutls.setRefreshFooter(new ClassicsFooter(this));
        mSwipeSignedLayoutls.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(page);
            }
        });
    }
    private void getData(int page){
        // Storing the page here keeps the field and the request in step, because the reply handler
        // reads the field to choose between replacing and appending rows.
        this.page = page;
        getPresenter().getSignedHotelList(this.page,pageSize,status,contractorId);
    }
    /**
     * 结束下拉刷新，上拉加载
     *
     */
    private void finishRefresh(boolean success) {
        // Only a gesture that is actually in progress is ended. For requests sent from onResume or
        // a tab click, neither check passes and nothing happens.
        if (mSwipeSignedLayoutls != null && mSwipeSignedLayoutls.isRefreshing()) {
            mSwipeSignedLayoutls.finishRefresh(success);
        }
        if (mSwipeSignedLayoutls != null && mSwipeSignedLayoutls.isLoading()) {
            mSwipeSignedLayoutls.finishLoadMore(success);
        }
    }

    Object lock = new Object();

    /**
     * Page 1 replaces the adapter's rows and hides the loading indicator. Any later page appends,
     * so rows from earlier pages stay in order above the new ones.
     */
    private void updateData(boolean isRefresh, List<SignedHotelListBean.ListBean> data) {
        if (data != null) {
            int size = data.size();
        }
        if (isRefresh) {
            hideLoading();
            signedHotelListAdapter.setNewData(data);
        } else {
            signedHotelListAdapter.addData(data);
        }
    }


    @OnClick({R.id.thisdistrict_ll, R.id.other_ll})
    public void onClick(View view) {
        // Only the two tab ids are bound to this method. Any other id reaching it closes the
        // screen.
        switch (view.getId()) {
            case R.id.thisdistrict_ll:
                requestList(1, mThisdistrictTv, mThisdistrictTv2);
                break;
            case R.id.other_ll:
                requestList(2, mOtherTv, mOtherTv2);
                break;
            default:
                finish();
                break;
        }
    }
    private void requestList(int status, TextView view, TextView label) {
        // A tab switch always starts over at page 1, stores the new status and tells the adapter
        // before requesting. The list is redrawn at once, and the reply's rows then replace the
        // old ones because the page is 1.
        page = 1;
        this.status = status;


        setViewState(view, label);
        signedHotelListAdapter.onStatus(status);
        getPresenter().getSignedHotelList(page,pageSize,this.status,contractorId);
        //刷新数据
        signedHotelListAdapter.notifyDataSetChanged();

    }

    /**
     * Both tabs are reset to a white background and normal weight before the chosen one is
     * highlighted, so at most one tab ever looks selected.
     */
    private void setViewState(TextView view, TextView label) {
        //清空背景
        mThisdistrictTv.setBackgroundColor(getResources().getColor(R.color.white));
        mThisdistrictTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mOtherTv.setBackgroundColor(getResources().getColor(R.color.white));
        mOtherTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        //设置选中背景
        view.setBackgroundColor(getResources().getColor(R.color.home_table_selected));
        label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 with the current tab's status. This drops
        // any pages loaded by scrolling.
        page = 1;
        getPresenter().getSignedHotelList(page,pageSize,this.status,contractorId);
    }

    /*
     * 跨区域设置弹窗
     * */
    private void onCrossRegionDialog(CrossRegionBean crossRegionBean){
        DialogUtils dialogUtils = new DialogUtils(SignedHotelListActivity.this);
        DialogView loading = dialogUtils.loading(R.layout.dialog_cross_region);
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(true);
        loading.setGravity(Gravity.CENTER_VERTICAL);
        final EditText editcrossregion = loading.findViewById(R.id.edit_cross_region);
        TextView crossDescTv = loading.findViewById(R.id.tv_cross_desc);
        final EditText editcrossregionemployee = loading.findViewById(R.id.edit_cross_region_employee);
        TextView crossRegionDescTv = loading.findViewById(R.id.tv_cross_region_desc);
        CardView crossRegionCv = loading.findViewById(R.id.crossregion_cv);

        // A null or any value other than "1" takes the else branch. The fields become read-only,
        // and the save card is made invisible but still takes its space in the layout.
        if ("1".equals(crossRegionBean.getIs_set())){
            editcrossregion.setEnabled(true);
            editcrossregionemployee.setEnabled(true);
            crossRegionCv.setVisibility(View.VISIBLE);
        }else {
            editcrossregion.setEnabled(false);
            editcrossregionemployee.setEnabled(false);
            crossRegionCv.setVisibility(View.INVISIBLE);
        }
        //设置基础信息
        editcrossregion.setText(crossRegionBean.getDefault_rule().getOwn());
        editcrossregionemployee.setText(crossRegionBean.getDefault_rule().getSpan());
        // Each hint shows the allowed range from the limits, e.g. min 5 and max 20 give
        // "最低5%～最高20%". The entered text is not checked against this range here.
        crossDescTv.setText("最低"+crossRegionBean.getDefault_rule_limit().getOwn().getMin()+"%～最高"+crossRegionBean.getDefault_rule_limit().getOwn().getMax()+"%");
        crossRegionDescTv.setText("最低"+crossRegionBean.getDefault_rule_limit().getSpan().getMin()+"%～最高"+crossRegionBean.getDefault_rule_limit().getSpan().getMax()+"%");

        loading.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.dismiss();
            }
        });
        crossRegionCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the save is sent. The hotel id and both raw field
                // strings go to the presenter, and success arrives in onCrossRegionSave.
                loading.dismiss();
                getPresenter().getCrossRegionSave(crossRegionBean.getHotel_id(),editcrossregion.getText().toString(),editcrossregionemployee.getText().toString());
            }
        });


    }
}
