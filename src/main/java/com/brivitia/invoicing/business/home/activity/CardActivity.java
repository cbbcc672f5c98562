/*
 * Manages a list of physical cards filtered by two pieces of state: type, the tab (1 for the
 * to-be-activated tab, 2 for the activated one, as the onClick comments say), and cardType, the
 * selected card kind (0, 1 or 2). Every list request carries type, page, pageSize and cardType,
 * and onSucceedCardList replaces the rows on page 1 and appends them otherwise. Applying takes two
 * round trips: Physical_bu calls getCardMaxNum, onSucceedCardMaxNum opens a quantity dialog whose
 * confirm button sends the application, and onSucceedPhysicalCard reloads from page 1. Cancelling
 * works the same way: onCancelCard opens a dialog kept in a field, and onReturnPhysicalCard closes
 * it and reloads.
 */
package com.brivitia.invoicing.business.home.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.widget.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.adapter.CardAdapter;
import com.brivitia.invoicing.business.home.bean.CardListBean;
import com.brivitia.invoicing.business.home.contract.CardContract;
import com.brivitia.invoicing.business.home.presenter.CardPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardActivity extends BaseTitleMVPActivity<CardPresenter> implements CardContract.View {
    @BindView(R.id.rv_card)
    RecyclerView mRvContent;
    @BindView(R.id.Physical_bu)
    Button mPhysicalbu;
    @BindView(R.id.no_data)
    RelativeLayout no_data;
    @BindView(R.id.swipe_card)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.daijihuo_iv)
    ImageView mDaijihuoIv;
    @BindView(R.id.yijihuo_iv)
    ImageView mYijihuoIv;@BindView(R.id.bojin_iv)
    ImageView mBoJinIv;
    @BindView(R.id.daijihuo_tv)
    TextView mDaijihuoTv;  @BindView(R.id.daijihuo_tv2)
    TextView mDaijihuoTv2;
    @BindView(R.id.yijihuo_tv)
    TextView mYijihuoTv;    @BindView(R.id.yijihuo_tv2)
    TextView mYijihuoTv2;
    @BindView(R.id.stockCountTv)
    TextView stockCountTv;
    @BindView(R.id.daijihuo_ll)
    LinearLayout mDaijihuoLl;  @BindView(R.id.yijihuo_ll)
    LinearLayout mYijihuoLl;
    @BindView(R.id.bojin_ll)
    LinearLayout bojinLl;
    @BindView(R.id.cancelCard)
    TextView cancelCard;

    /**
     * Current page. getData and the tab handlers set it, and onLoadMore increments it before
     * requesting, so it always holds the page last asked for rather than the next one.
     */
    private int page = 1;
    /**
     * Tab filter sent as the first list parameter: 1 while the to-be-activated tab is shown, 2 for
     * the activated tab. Every card-kind selection sets it back to 1.
     */
    private int type = 1;
    /**
     * Selected card kind: 0, 1 or 2, set by zhiDingCard_ll, jadeCard_ll and bojin_ll respectively.
     * It goes with every list, max-count, apply and cancel request.
     */
    private int cardType=0;
    /**
     * Starts at "10" but is overwritten with the server's getPageShow value on each list response,
     * so later requests use whatever page size the server last reported.
     */
    private String pageSize = "10";
    Object object = new Object();
    private CardAdapter cardAdapter;
    /**
     * Working value shared by the minus and plus buttons of the quantity dialog; it is re-read
     * from the text field on every tap, so it carries nothing from one tap to the next.
     */
    private int nums;
    /**
     * Cancel dialog opened by onCancelCard; onReturnPhysicalCard dismisses it, so onCancelCard
     * must have run before that callback arrives.
     */
    private DialogView dialog;

    @BindView(R.id.create_time_tv)
    TextView createTimeTv;

    @BindView(R.id.creator_name_tv)
    TextView creatorNameTv;

    @BindView(R.id.promoter_name_tv)
    TextView promoterNameTv;

    @Override
    protected void initInjector() {
        mPresenter = new CardPresenter();
    }

    @Override
    protected void initView() {
        // The first request uses type 1 and cardType 0, the to-be-activated tab of the first card
        // kind.
        getData(page);
        cardAdapter = new CardAdapter(R.layout.card_item, this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(manager);
        mRvContent.setAdapter(cardAdapter);
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prompt dialog reappears each time the screen comes back to
        // the foreground, not only at first start.
        promptDialog();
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
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, unlike the refresh case: after pages 1 and 2
                // have loaded, this asks for page 3.
                page++;
                getData(page);
            }
        });

    }

    //获取数据
    private void getData(int page) {
        // Stored before the request so the response handler can tell from page == 1 whether to
        // replace or append.
        this.page = page;
        mPresenter.getWholeList(type + "", this.page + "", pageSize,cardType+"");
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
    private void updateData(boolean isRefresh, List<CardListBean.DataBean> list) {

        // A refresh replaces the rows and hides the loading indicator; a later page is appended as
        // received.
        if (isRefresh) {
            hideLoading();
            cardAdapter.setNewData(list);
        } else {
            cardAdapter.addData(list);
        }
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setTitle("实体卡管理");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }

    @Override
    public void onError(String msg) {
        finishRefresh(false);
    }

    //实体卡列表
    @Override
    public void onSucceedCardList(CardListBean cardListBean) {
        // An empty first page shows both the no-data view and the apply button. In every other
        // case the button is hidden, but no_data is cleared only on page 1, so an empty later page
        // never changes it.
        if (cardListBean.getData().size() == 0 && page == 1) {
            mPhysicalbu.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.VISIBLE);
        }
        else {
            if(page==1) {
                no_data.setVisibility(View.GONE);
            }
            mPhysicalbu.setVisibility(View.GONE);
        }
        // Taken before updateData so the next load-more uses the server's page size.
        pageSize=cardListBean.getPageShow();
        // The stock label is shown only when the response carries a non-empty count; for a count
        // of 25 it shows the prefix followed by 25.
        if(!TextUtils.isEmpty(cardListBean.getCount())){
            stockCountTv.setVisibility(View.VISIBLE);
            stockCountTv.setText("当前库存数："+cardListBean.getCount());
        }else {
            stockCountTv.setVisibility(View.GONE);
        }
        finishRefresh(true);
        synchronized (object) {
            updateData(page == 1, cardListBean.getData());
        }
    }

    //在加载dialog的地方传入要显示的布局
    public void promptDialog() {
        // The DialogView comes from loading() with this layout; only tv_goods_sye is wired, and it
        // just dismisses the dialog.
        final DialogView promptDialog = loading(R.layout.dialog_goods_prompt);
        promptDialog.findViewById(R.id.tv_goods_sye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });

    }



    //查询最大值
    @Override
    public void onSucceedCardMaxNum(CardListBean cardListBean) {
        final DialogView dialog = loading(R.layout.dialog_goods);
        dialog.setOutside(false);
        dialog.setOutside(true);
        final EditText num = (EditText) dialog.findViewById(R.id.num_tv);
        // The field starts at the maximum count from the response, and its text, edited or not, is
        // what confirm sends; plus and minus only adjust it.
        num.setText(cardListBean.getMaxNum());//设置最大张数
        final ImageView jianIm = (ImageView) dialog.findViewById(R.id.jian_im);
        final ImageView jiaIm = (ImageView) dialog.findViewById(R.id.jia_im);
        //关闭
        dialog.findViewById(R.id.tv_goods_clos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        dialog.findViewById(R.id.tv_goods_sye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serialNumber = num.getText().toString();
                dialog.dismiss();
                // The value sent matches cardType as a string for 0 and 1; any other cardType
                // sends "2". The field text goes out unchanged.
                if(cardType==0){
                mPresenter.getPhysicalCardNew(serialNumber,"0");
                }else  if(cardType==1){
                    mPresenter.getPhysicalCardNew(serialNumber,"1");
                }else {
                    mPresenter.getPhysicalCardNew(serialNumber,"2");
                }

            }
        });
        //减号
        jianIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text must be empty or a whole number, because Integer.valueOf throws
                // NumberFormatException on anything else.
                String addNumber = num.getText().toString();
                // An empty field counts as 0.
                nums = TextUtils.isEmpty(addNumber) ? 0 : Integer.valueOf(addNumber);
                // Going below 1 snaps back to 1 with a toast: "3" becomes 2, while "1" or an empty
                // field gives 0 and is reset to 1.
                nums--;
                if (nums <= 0) {
                    nums = 1;
                    num.setText(String.valueOf(nums));
                    Toast.makeText(CardActivity.this, "最低生成实体卡张数为1张", Toast.LENGTH_SHORT).show();
                } else {
                    num.setText(String.valueOf(nums));

                }
            }
        });
        //加号
        jiaIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addNumber = num.getText().toString();
                nums = TextUtils.isEmpty(addNumber) ? 0 : Integer.valueOf(addNumber);
                // No upper bound is applied: "5" becomes 6 and an empty field becomes 1, even past
                // the maximum the dialog started with.
                nums++;
                num.setText(String.valueOf(nums));

            }
        });

    }

    //申请实体卡
    @Override
    public void onSucceedPhysicalCard(CardListBean cardListBean) {
        Toast.makeText(CardActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
        // Reset and cleared first so the reloaded page 1 replaces the list and shows the newly
        // added cards.
        page=1;
        cardAdapter.getData().clear();
        cardAdapter.notifyDataSetChanged();
        getData(page);

    }

    //请求事件
    @OnClick({R.id.yijihuo_ll, R.id.daijihuo_ll,R.id.bojin_ll, R.id.Physical_bu,R.id.jadeCard_ll,R.id.zhiDingCard_ll,R.id.cancelCard})
    @Override
    public void onClick(View v) {
        // Each tab or kind case resets page to 1 and clears the adapter's rows at once so stale
        // rows vanish. It then calls the presenter directly with the new type and cardType, and
        // the response fills page 1.
        switch (v.getId()) {
            case R.id.yijihuo_ll://已激活
                // The activated tab hides the cancel action and the creation-time column and shows
                // the promoter column.
                type = 2;
                page = 1;
                setViewState(mYijihuoTv, mYijihuoTv2);
                cardAdapter.getData().clear();
                cardAdapter.notifyDataSetChanged();
                mPresenter.getWholeList(type + "", page + "", pageSize, "" + cardType);
                cardAdapter.notifyDataSetChanged();
                cancelCard.setVisibility(View.GONE);
                createTimeTv.setVisibility(View.GONE);
                creatorNameTv.setVisibility(View.VISIBLE);
                promoterNameTv.setVisibility(View.VISIBLE);
                break;
            case R.id.daijihuo_ll://待激活
                // The to-be-activated tab shows the cancel action and creation time and hides the
                // promoter column.
                type = 1;
                page = 1;
                setViewState(mDaijihuoTv, mDaijihuoTv2);
                cardAdapter.getData().clear();
                cardAdapter.notifyDataSetChanged();
                mPresenter.getWholeList(type + "", page + "", pageSize,""+cardType);
                cardAdapter.notifyDataSetChanged();
                cancelCard.setVisibility(View.VISIBLE);
                createTimeTv.setVisibility(View.VISIBLE);
                creatorNameTv.setVisibility(View.VISIBLE);
                promoterNameTv.setVisibility(View.GONE);
                break;
            case R.id.Physical_bu://申请实体卡
                // The max-count request maps cardType to its own type code: 0 sends "1", 1 sends
                // "0" and 2 sends "2". The apply request, by contrast, sends cardType as it is.
                if(cardType==0){
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "1");
                    mPresenter.getCardMaxNum(params);
                }else  if(cardType==1){
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "0");
                    mPresenter.getCardMaxNum(params);
                }else if(cardType==2) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "2");
                    mPresenter.getCardMaxNum(params);
                }
                break;
            case R.id.zhiDingCard_ll://直鼎卡
                // Choosing a card kind always returns to the to-be-activated tab and shows the
                // apply button. The three kind cases differ only in cardType and in which of
                // mDaijihuoIv, mYijihuoIv and mBoJinIv stays visible.
                type = 1;
                cardType=0;
                page = 1;
                setViewState(mDaijihuoTv, mDaijihuoTv2);
                mPhysicalbu.setVisibility(View.VISIBLE);
                mYijihuoIv.setVisibility(View.INVISIBLE);
                mBoJinIv.setVisibility(View.INVISIBLE);
                mDaijihuoIv.setVisibility(View.VISIBLE);
                cardAdapter.getData().clear();
                cardAdapter.notifyDataSetChanged();
                mPresenter.getWholeList(type + "", page + "", pageSize,""+cardType);
                cardAdapter.notifyDataSetChanged();
                cancelCard.setVisibility(View.VISIBLE);
                break;
            case R.id.jadeCard_ll://翡翠卡
                type = 1;
                cardType=1;
                page = 1;
                setViewState(mDaijihuoTv, mDaijihuoTv2);
                mPhysicalbu.setVisibility(View.VISIBLE);
                mYijihuoIv.setVisibility(View.VISIBLE);
                mDaijihuoIv.setVisibility(View.INVISIBLE);
                mBoJinIv.setVisibility(View.INVISIBLE);
                cardAdapter.getData().clear();
                cardAdapter.notifyDataSetChanged();
                mPresenter.getWholeList(type + "", page + "", pageSize,""+cardType);
                cardAdapter.notifyDataSetChanged();
                cancelCard.setVisibility(View.VISIBLE);
                break;
            case R.id.bojin_ll://铂金卡
                type = 1;
                cardType=2;
                page = 1;
                setViewState(mDaijihuoTv, mDaijihuoTv2);
                mPhysicalbu.setVisibility(View.VISIBLE);
                mYijihuoIv.setVisibility(View.INVISIBLE);
                mBoJinIv.setVisibility(View.VISIBLE);
                mDaijihuoIv.setVisibility(View.INVISIBLE);
                cardAdapter.getData().clear();
                cardAdapter.notifyDataSetChanged();
                mPresenter.getWholeList(type + "", page + "", pageSize,""+cardType);
                cardAdapter.notifyDataSetChanged();
                cancelCard.setVisibility(View.VISIBLE);
                break;
            case R.id.cancelCard://撤销
                onCancelCard();
                break;
            default:
                // Every id listed in @OnClick has its own case, so this runs only when onClick is
                // reached from some other view, and then it closes the screen.
                finish();
                break;
        }
    }

    private void setViewState(TextView highlightedText, TextView textView) {
        // Both tabs are reset to a white background and normal type before the chosen pair is
        // highlighted; in the reverse order the reset would undo the highlight whenever the chosen
        // views are one of these pairs.
        mYijihuoTv.setBackgroundColor(getResources().getColor(R.color.white));
        mYijihuoTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mDaijihuoTv.setBackgroundColor(getResources().getColor(R.color.white));
        mDaijihuoTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        highlightedText.setBackgroundColor(getResources().getColor(R.color.home_table_selected));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //撤销库存弹框
    public void onCancelCard() {
        // Kept in a field so `onReturnPhysicalCard` can dismiss it. Opening the dialog again replaces the
        // reference.
        dialog = loading(R.layout.dialog_cancel_card);
        dialog.setOutside(false);
        dialog.setOutside(true);
        //撤销
        dialog.findViewById(R.id.mCvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> params=new HashMap<>();
                // Unlike the other requests, type goes in as the int cardType rather than a
                // string. The dialog stays open here; onReturnPhysicalCard closes it.
                params.put("type",cardType);
                mPresenter.returnPhysicalCard(params);
            }
        });
        //放弃
        dialog.findViewById(R.id.mCvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    //撤销库存
    @Override
    public void onReturnPhysicalCard() {
        dialog.dismiss();
        ToastUtils.showShort("撤销成功");
        // Reloads from page 1, replacing the list.
        getData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_layout;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

}
