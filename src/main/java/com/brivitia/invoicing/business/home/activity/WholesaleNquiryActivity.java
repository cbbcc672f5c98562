/*
 * Shows wholesale results for one member over a date range: the member's name, phone and avatar,
 * four card counts, and a paged list. The member id and the two times come from the launching
 * intent; without a memberId extra, the stored user's member id is used. Each request goes to the
 * presenter as a map built from the current fields, and the reply comes back through onSucceed or
 * onError. The field page holds the next page to ask for: a refresh sets it to 1, each success
 * adds one, and load-more sends it as it is.
 */
package com.brivitia.invoicing.business.home.activity;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.base.LibApp;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.adapter.WholesaleAdapter;
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;
import com.brivitia.invoicing.business.home.contract.WholesaleNquiryContract;
import com.brivitia.invoicing.business.home.presenter.WholesaleNquiryPresenter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：批发查询
 */
public class WholesaleNquiryActivity extends BaseTitleMVPActivity<WholesaleNquiryPresenter>
        implements WholesaleNquiryContract.View {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_Remaining)
    TextView mTvRemaining;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_group_people)
    TextView mTvGroupPeople;
    @BindView(R.id.tv_wholesale_quantity)
    TextView mTvWholesaleQuantity;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_datas)
    RelativeLayout no_data;
    /**
     * Holds this activity so listeners and Glide can use it as a Context.
     */
    private WholesaleNquiryActivity mContext;
    private WholesaleAdapter wholesaleAdapter;
    /**
     * Next page to request. It starts at 1 and goes up by one in updateData after each successful
     * reply.
     */
    private int page = 1;
    /**
     * Sent as a string, and replaced by the server's pageSize after each reply.
     */
    private String pageSize = "10";
    private String startTime, endTime;
    private String memberId;
    /**
     * Lock held while the list is replaced or extended.
     */
    Object object = new Object();

    @Override
    protected void initInjector() {
        mContext = this;
        mPresenter = new WholesaleNquiryPresenter();
    }

    @Override
    protected void initView() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // With no memberId extra, the logged-in user's member id is used, so this screen is opened
        // both for the user and for a member picked from the list.
        memberId = getIntent().getStringExtra("memberId") != null ? getIntent().getStringExtra("memberId") : SPUtils.getUser(LibApp.getInstance()).getMember_id();

        // The first request goes out with page 1 and the intent's range.
        mPresenter.getWholeList(initMap());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(manager);
        wholesaleAdapter = new WholesaleAdapter(R.layout.retail_inquiry_item);
        mRvContent.setAdapter(wholesaleAdapter);
        // Opens a new copy of this screen for the picked member, keeping the same date range.
        wholesaleAdapter.setOnCheckBoxClick(new WholesaleAdapter.OnCheckClick() {
            @Override
            public void onCheckClick(int position, String memberId) {
                Intent intent = new Intent(LibApp.getInstance(), WholesaleNquiryActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivity(intent);
            }
        });
        initRefreshLayout();

    }

    /**
     * Reads page, pageSize, the times and memberId at call time, so page must be set before it is
     * called. startTime and endTime are put in even when the intent had no value for them.
     */
    private Map<String, Object> initMap() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("memberId", memberId);
        return map;
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.color_d42409)));
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes onSucceed treat the reply as a refresh, so it shows or
                // hides the empty view and replaces the list.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a first page succeeds, page is 2, so this asks for page 2. The next
                // success moves page to 3.
                getData(page);
            }

        });
    }

    private void getData(int mCurrentPage) {
        // Every request path goes through here, so page always matches the request that was last
        // sent.
        page = mCurrentPage;
        mPresenter.getWholeList(initMap());
    }

    /**
     * Ends whichever indicator is running, on success or on error, so neither spinner is left
     * showing. The null checks cover views that are no longer bound.
     */
    private void finishRefresh(boolean success) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(success);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * page goes up on every reply, including an empty one. For example, page 1 with 10 items
     * replaces the list and page becomes 2; page 2 with 0 items adds nothing and page becomes 3.
     * On a refresh the list is replaced even when mList is null.
     */
    private void updateData(boolean isRefresh, List<WholesaleNquiryBean.ListBean> mList) {
        page++;
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            hideLoading();
            wholesaleAdapter.setNewData(mList);
        } else if (size > 0) {
            wholesaleAdapter.addData(mList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wholesale_nquiry_layout;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setTitle("批发查询");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }

    @Override
    public void onError(String errMsg) {
        // Stops the indicators as failed and shows the message. page is not changed, so the next
        // load-more asks for the same page again.
        finishRefresh(false);
        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSucceed(WholesaleNquiryBean wholesaleNquiryBean) {
        // The empty state is decided only on the first page. Later pages leave it as it is. A
        // missing list counts as empty.
        if ((wholesaleNquiryBean.getList() == null || wholesaleNquiryBean.getList().size() == 0) && page == 1) {
            no_data.setVisibility(View.VISIBLE);
        } else if (page == 1) {
            no_data.setVisibility(View.GONE);
        }
        // The server's value is used for the next request.
        pageSize = wholesaleNquiryBean.getPageSize();
        initMemberInfo(wholesaleNquiryBean.getMemberInfo());
        initCardNum(wholesaleNquiryBean.getCardNum());
        finishRefresh(true);
        // page == 1 is read before updateData adds one to it, so only the reply to a page-1
        // request replaces the list.
        synchronized (object) {
            updateData(page == 1, wholesaleNquiryBean.getList());
        }
    }

    /**
     * The four counts are set straight from the bean, in the order balance, history, group and
     * wholesale.
     */
    private void initCardNum(WholesaleNquiryBean.CardNumBean cardNum) {
        mTvRemaining.setText(cardNum.getBalanceNum());
        mTvHistory.setText(cardNum.getHistoryNum());
        mTvGroupPeople.setText(cardNum.getGroupNum());
        mTvWholesaleQuantity.setText(cardNum.getWholeNum());
    }

    private void initMemberInfo(WholesaleNquiryBean.MemberInfoBean memberInfo) {
        mTvName.setText(memberInfo.getNickName());
        mTvPhone.setText(memberInfo.getMobile());
        // Glide loads the avatar from the headImg value, with the request tied to this activity.
        Glide.with(mContext).load(memberInfo.getHeadImg()).into(mIvAvatar);
    }

    /**
     * Runs on the main thread for EventBus Message events. Only the text "LOGIN" does anything;
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        // Reloads from page 1.
        if ("LOGIN".equals(message.getMessage())) {
            getData(1);
        }
    }
}
