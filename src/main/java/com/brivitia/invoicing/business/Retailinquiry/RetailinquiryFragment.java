/*
 * Shows a paged, pull-to-refresh list of retail purchase rows and rebuilds each query from
 * fragment fields. The member id is read from stored user data on resume, the member type from
 * three filter buttons, the name from the search editor, and the dates from a picker. Every query
 * path either resets page to 1 or reuses the value already advanced. Results arrive in
 * onRetailinquirySucceed, which toggles the empty view, adopts the server's page size and hands
 * the rows to updateData, where page moves forward for the next load-more. onError only stops the
 * indicators.
 */
package com.brivitia.invoicing.business.Retailinquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.baselib.base.BaseMVPTitleFragment;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Retailinquiry.adapter.RetailinquiryAdapter;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;
import com.brivitia.invoicing.business.Retailinquiry.contract.RetailinquiryContract;
import com.brivitia.invoicing.business.Retailinquiry.presenter.RetailinquiryPresenter;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.home.adapter.WholesaleAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Paged list of retail purchase records for the stored member. It is filtered by member type,
 * search name and an optional date range, and every query goes through getRetailinquiry with the
 * current filter fields.
 */
public class RetailinquiryFragment extends BaseMVPTitleFragment<RetailinquiryPresenter> implements
        RetailinquiryContract.View {

    @BindView(R.id.et_inquire)
    EditText mEtinquire;
    @BindView(R.id.ll_custom)
    LinearLayout mLlcustom;
    @BindView(R.id.iv_custom)
    ImageView mIvcustom;
    @BindView(R.id.ll_time_selection)
    LinearLayout mLltimeselection;
    @BindView(R.id.tv_starting_time)
    TextView mTvstartingtime;
    @BindView(R.id.tv_end_time)
    TextView mTvendtime;
    @BindView(R.id.tv_all_users)
    TextView mTvallusers;
    @BindView(R.id.tv_all_users_guide)
    TextView mTvallusersguide;
    @BindView(R.id.tv_no_vip)
    TextView mTvnovip;
    @BindView(R.id.tv_no_vip_guide)
    TextView mTvnovipguide;
    @BindView(R.id.tv_vip)
    TextView mTvvip;
    @BindView(R.id.tv_vip_guide)
    TextView mTvvipguide;
    @BindView(R.id.biaoshi)
    TextView biaoshi;
    @BindView(R.id.rv_retail)
    RecyclerView mRvContent;
    @BindView(R.id.swipe_retail_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Input method manager used to hide the keyboard after a search action.
     */
    InputMethodManager manager;
    /**
     * Next page to request. A new query resets it to 1, and updateData advances it after each
     * successful response. Example: the first load succeeds, page becomes 2, and the next scroll
     * to the end requests page 2.
     */
    private int page = 1;
    /**
     * Sent as the page size and replaced by the size the server returns in each response.
     */
    private String pageSize = "10";
    private boolean   isSearch  = false;
    private TimePickerView pvTime;
    private MainActivity mContext;
    private RetailinquiryAdapter retailinquiryAdapter;
    private String memberId;
    /**
     * Member filter sent with every query: 1 from the all-users button (the initial value), and 2
     * and 3 from the other two filter buttons.
     */
    private int memberType = 1;
    /**
     * Null until a date is picked or a pull-to-refresh sets them to empty strings. They are sent
     * as they stand, so the first onResume query carries null dates.
     */
    private String starttime, endtime;


    @BindView(R.id.no_datass)
    RelativeLayout no_data;
    /**
     * Lock held while a response is merged into the adapter.
     */
    Object object = new Object();

    @Override
    protected void initInjector() {
        mPresenter = new RetailinquiryPresenter();
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setTitle("\u8d2d\u4e70\u4fe1\u606f");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static RetailinquiryFragment newInstance() {
        Bundle args = new Bundle();
        RetailinquiryFragment fragment = new RetailinquiryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.retail_inquiry_fragment;
    }


    @Override
    protected void initView(View view) {
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = (MainActivity) getActivity();
        // This local layout manager shadows the input method field, which is why the editor
        // listener below reaches the field through RetailinquiryFragment.this.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(manager);
        retailinquiryAdapter = new RetailinquiryAdapter(R.layout.retail_inquiry_item);
        mRvContent.setAdapter(retailinquiryAdapter);
        initRefreshLayout();
        // A keyboard search action starts a fresh query from page 1 with the typed name. Other
        // editor actions return false and fall back to default handling.
        mEtinquire.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        RetailinquiryFragment.this.manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String name = mEtinquire.getText().toString();
                        isSearch = true;
                        page = 1;
                        mPresenter.getRetailinquiry(memberId, page, pageSize, memberType, name, starttime, endtime);
                        return true;
                }
                return false;
            }
        });
        // Row callbacks open the wholesale inquiry screen. The callback's memberId parameter
        // shadows the field, so the extra carries the tapped row's id, not the logged-in member
        // id.
        retailinquiryAdapter.setOnCheckBoxClick(new WholesaleAdapter.OnCheckClick() {
            @Override
            public void onCheckClick(int position, String memberId) {
                Intent intent = new Intent(LibApp.getInstance(), WholesaleNquiryActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search text is cleared on every resume, so the reload sends an empty name from page
        // 1 and keeps member type and dates as they are. The member id is read here, so that after
        // a switch of account the reload asks for the new account's members.
        memberId = SPUtils.getUser(LibApp.getInstance()).getMember_id();
        mEtinquire.setText("");
        mPresenter.getRetailinquiry(memberId, page = 1,  pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);

    }

    /**
     * Each filter button shows its own guide, resets page to 1 and queries with its member type,
     * keeping the current search text and dates. The two date views open the picker, which sends
     * its own query.
     */
    @OnClick({R.id.ll_custom, R.id.tv_starting_time, R.id.tv_end_time, R.id.tv_all_users, R.id.tv_no_vip, R.id.tv_vip})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_custom:// toggles the custom date range panel
                // The label's text is the panel's state: one value opens the date row and switches
                // the arrow icon, the other hides it. Both branches put the placeholder prompts
                // back into the date views but leave starttime and endtime unchanged, so dates
                // picked earlier still go with later queries until a new pick or a
                // pull-to-refresh.
                if (biaoshi.getText().toString().equals("\u6536\u8d77")) {
                    biaoshi.setText("\u5c55\u5f00");
                    mLltimeselection.setVisibility(View.VISIBLE);
                    mIvcustom.setBackgroundResource(R.mipmap.customize_top);
                    mTvendtime.setText("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4  ");
                    mTvstartingtime.setText("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4  ");
                } else if (biaoshi.getText().toString().equals("\u5c55\u5f00")) {
                    biaoshi.setText("\u6536\u8d77");
                    mLltimeselection.setVisibility(View.GONE);
                    mIvcustom.setBackgroundResource(R.mipmap.customize_bottom);
                    mTvendtime.setText("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4  ");
                    mTvstartingtime.setText("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4  ");
                }
                break;
            case R.id.tv_starting_time:
                getDate(mTvstartingtime);
                break;
            case R.id.tv_end_time:
                getDate(mTvendtime);
                break;
            case R.id.tv_all_users:
                setViewState(mTvallusersguide);
                page = 1;
                memberType = 1;
                mPresenter.getRetailinquiry(memberId, page, pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);
                break;
            case R.id.tv_no_vip:
                page = 1;
                memberType = 2;
                setViewState(mTvnovipguide);
                mPresenter.getRetailinquiry(memberId, page, pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);
                page = 1;
                break;
            case R.id.tv_vip:
                page = 1;
                memberType = 3;
                setViewState(mTvvipguide);
                mPresenter.getRetailinquiry(memberId, page, pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);
                break;
        }
    }


    private void initRefreshLayout() {
        // Reaching the end of the list triggers onLoadMore without a manual pull.
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isSearch= false;
                starttime = "";
                endtime = "";
                mTvendtime.setText("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4  ");
                mTvstartingtime.setText("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4  ");
                mEtinquire.setText("");
                getData(page = 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page was already advanced by the last successful response, so this asks for the
                // next unseen page.
                getData(page);
            }
        });
    }

    /**
     * Sends the current filter fields with the given page; both refresh callbacks use it.
     */
    private void getData(int pageNum) {
        mPresenter.getRetailinquiry(memberId, pageNum, pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);

    }
    /**
     * Ends whichever indicator is active, the refresh header or the load-more footer, and passes
     * the success flag on. mSwipeRefreshLayout is null once the view binding has been cleared,
     * which the checks allow for.
     */
    private void finishRefresh(boolean isRefresh){
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(isRefresh);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore(isRefresh);
        }
    }
    private void updateData(boolean isRefresh ,List<RetailinquiryBean.ListBean> data ) {
        // Incremented before the rows are applied, whether or not any came back, so an empty
        // load-more response still moves page forward by one.
        page++;
        int count = 0;
        if (data != null) {
            count = data.size();
        }
        // A first-page result replaces the list. Otherwise the rows, if any, are appended unless
        // isSearch is set.
        if (isRefresh){
            hideLoading();
            retailinquiryAdapter.setNewData(data);
        }else {
            if (isSearch){
                retailinquiryAdapter.setNewData(data);
            }else {
                if (count > 0) retailinquiryAdapter.addData(data);
            }
        }
    }



    /**
     * Shows only the guide line under the selected member filter.
     * @param guideView guide view to show
     */
    private void setViewState(TextView guideView) {
        mTvallusersguide.setVisibility(View.GONE);
        mTvnovipguide.setVisibility(View.GONE);
        mTvvipguide.setVisibility(View.GONE);
        guideView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a date picker; the picked date is shown in the given view and the list is reloaded.
     *
     * @param times view that receives the picked date
     */
    private void getDate(TextView times) {
        // Today's year, zero-based month and day set both the picker's initial selection and the
        // upper end of its range.
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // selectable range: 1900-01-01 up to today
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 0 is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        selectedDate.set(year, month, day);
        // A new picker is built on every tap and kept in pvTime. The listener writes the formatted
        // date into whichever view opened it.
        pvTime = new TimePickerView.Builder(mContext,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        times.setText(getTimes(date));
                        // Both bounds are read back from the views, so picking one date also
                        // resends the other. Because one view has just received a date, at most
                        // one still shows its prompt, and that one becomes an empty string.
                        // Example: with a start picked and the end view still showing its prompt,
                        // endtime is sent as "".
                        starttime = mTvstartingtime.getText().toString();
                        endtime = mTvendtime.getText().toString();
                        if (starttime.equals("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4  ")) {
                            starttime = "";
                        } else if (endtime.equals("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4  ")) {
                            endtime = "";
                        }
                        // The query restarts from page 1 with the new range.
                        isSearch = true;
                        page = 1;
                        mPresenter.getRetailinquiry(memberId, page, pageSize, memberType, mEtinquire.getText().toString(), starttime, endtime);


                    }
                }).
                // year, month and day only
                        setType(new boolean[]{true, true, true, false, false, false}).
                        setLabel("", "", "", "", "", "").
                                isCenterLabel(true).
                                setDividerColor(Color.DKGRAY).
                                setContentSize(23).
                                setDate(selectedDate).
                                setRangDate(startDate, endDate).
                                setDecorView(null).
                        build();
        pvTime.show(times);

    }

    /**
     * Formats a date as yyyy-MM-dd.
     *
     * @param date date to format
     * @return formatted date
     */
    private String getTimes(java.util.Date date) {
        // A new formatter is made per call. The pattern gives a zero-padded month and day, and
        // this same string is shown in the view and sent in the query.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    @Override
    public void onError(String message) {
        finishRefresh(false);
    }

    @Override
    public void onRetailinquirySucceed(RetailinquiryBean bean) {
        isSearch =false;
        // The empty view appears only for an empty (or missing) first page. It is hidden again only
        // when a first page has rows.
        if ((bean.getList() == null || bean.getList().size() == 0) && page == 1) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                no_data.setVisibility(View.GONE);
            }
        }
        // The page size the server reports is used for every later request.
        pageSize = bean.getPageSize();
        finishRefresh(true);
        // page == 1 is evaluated before updateData increments page, so here, as in the empty-view
        // check above, it marks a first-page result.
        synchronized (object) {
            updateData(page == 1, bean.getList());
        }

    }

}
