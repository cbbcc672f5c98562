/*
 * Shows one row per retail-inquiry customer in a list: it fills the row's text fields, loads the
 * avatar with rounded corners and wires click handlers. Each bind resets the row's detail panel to
 * collapsed. Taps on the retail-order and remaining-inventory areas go to one listener registered
 * through setOnCheckBoxClick. A third tap area opens and closes the detail panel, and the label's
 * own text records the current state.
 */
package com.brivitia.invoicing.business.Retailinquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;
import com.brivitia.invoicing.business.home.adapter.WholesaleAdapter;

public class RetailinquiryAdapter extends BaseQuickAdapter<RetailinquiryBean.ListBean, RetailinquiryAdapter.NoticeHolder> {

    /**
     * The layout id is inflated for every row, so it must contain every view id that convert looks
     * up.
     */
    public RetailinquiryAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Stays null until setOnCheckBoxClick is called; taps on the two order areas do nothing while
     * it is null.
     */
    private WholesaleAdapter.OnCheckClick onCheckClick;

    public interface OnCheckClick {
        void onCheckClick(int position, String memberdId);
    }

    /**
     * Can be called before or after rows are bound, because the click handlers read the field when
     * a tap happens, not when the row is bound.
     */
    public void setOnCheckBoxClick(WholesaleAdapter.OnCheckClick onCheckClick) {
        this.onCheckClick = onCheckClick;
    }

    /**
     * Runs each time a row is bound, including when a recycled view gets another customer, so
     * every view state set here has to be set again on every bind.
     */
    @Override
    protected void convert(NoticeHolder noticeHolder, RetailinquiryBean.ListBean member) {
        noticeHolder.setText(R.id.tv_name, member.getNickName());
        // Appending "" turns each of these values into a String before it is passed to setText.
        noticeHolder.setText(R.id.tv_number, member.getMobile() + "");
        noticeHolder.setText(R.id.tv_purchase, member.getTotalNum() + "");
        noticeHolder.setText(R.id.tv_instock, member.getBalanceNum() + "");

        noticeHolder.setText(R.id.tv_registration_time, member.getRegTime());
        noticeHolder.setText(R.id.tv_vip_time, member.getVipTime());

        noticeHolder.setText(R.id.tv_retailNum, member.getRetailNum());
        noticeHolder.setText(R.id.tv_groupNum, member.getGroupNum());

        RelativeLayout retailOrderLayout = noticeHolder.getView(R.id.rl_retail_order);
        RelativeLayout remainingInventoryLayout = noticeHolder.getView(R.id.rl_remaining_inventory);

        // 展开收起按钮布局
        RelativeLayout shouqiLayout = noticeHolder.getView(R.id.shouqi_rl);
        ImageView avatarView = noticeHolder.getView(R.id.iv_avatar);
        // 头像圆角
        RequestOptions options = new RequestOptions();
        // Glide's RoundedCorners takes a corner radius in pixels, so the radius is 8 pixels
        // whatever the screen density.
        options.transform(new RoundedCorners(8));
        Glide.with(mContext)
                .load(member.getHeadImg())
                .apply(options)
                .into(avatarView);
        ImageView tv_shouqi = noticeHolder.getView(R.id.tv_shouqi);
        // 展开收起控件
        TextView biaoshi = noticeHolder.getView(R.id.biaoshi);
        // 展开的布局
        LinearLayout ll_details = noticeHolder.getView(R.id.ll_details);
        // Every bind starts collapsed, so a recycled row keeps no state of another customer.
        ll_details.setVisibility(View.GONE);
        tv_shouqi.setBackgroundResource(R.mipmap.shouqi);
        biaoshi.setText("收起");
        // 收起布局
        LinearLayout llShouqi = noticeHolder.getView(R.id.ll_shouqi);

        retailOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 零售单
                if (onCheckClick != null) {
                    // getAdapterPosition is read when the tap happens, so the position matches the
                    // row's current place in the list even if items shifted after binding.
                    onCheckClick.onCheckClick(noticeHolder.getAdapterPosition(), member.getMemberdId() + "");
                }
            }
        });
        // 剩余库存
        remainingInventoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 剩余库存
                if (onCheckClick != null) {
                    // Sends the same position and member id as the retail-order area.
                    onCheckClick.onCheckClick(noticeHolder.getAdapterPosition(), member.getMemberdId() + "");
                }
            }
        });
        // 展开收起(收起布局点击切换)
        shouqiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换
                if (biaoshi.getText().toString().equals("展开")) {
                    // 隐藏详情
                    ll_details.setVisibility(View.GONE);
                    tv_shouqi.setBackgroundResource(R.mipmap.shouqi);
                    biaoshi.setText("收起");
                } else if (biaoshi.getText().toString().equals("收起")) {
                    // 显示详情
                    ll_details.setVisibility(View.VISIBLE);
                    tv_shouqi.setBackgroundResource(R.mipmap.zhankai);
                    biaoshi.setText("展开");
                }
            }
        });
    }

    /**
     * Adds nothing to BaseViewHolder. It exists only as the adapter's second type parameter.
     */
    public static class NoticeHolder extends BaseViewHolder {
        public NoticeHolder(View view) {
            super(view);
        }
    }

}
