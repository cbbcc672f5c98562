/*
 * Binds wholesale member records into expandable list rows showing the name, mobile, purchase and
 * stock counts, registration and membership times, retail and group numbers, and a rounded avatar.
 * Each bind resets the details panel to hidden and installs fresh tap handlers that close over the
 * row's views. Two of the rows report the member to an OnCheckClick listener set through
 * setOnCheckBoxClick, and a third toggles the details panel.
 */
package com.brivitia.invoicing.business.home.adapter;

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
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;

public class WholesaleAdapter extends BaseQuickAdapter<WholesaleNquiryBean.ListBean, WholesaleAdapter.NoticeHolder> {
    /**
     * Stays null until setOnCheckBoxClick is called; taps made before then are ignored by the null
     * checks below.
     */
    private OnCheckClick onCheckClick;
    public void setOnCheckBoxClick(OnCheckClick onCheckClick){
        this.onCheckClick = onCheckClick;
    }

    public WholesaleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(NoticeHolder noticeHolder, WholesaleNquiryBean.ListBean member) {
        noticeHolder.setText(R.id.tv_name,member.getNickName());
        noticeHolder.setText(R.id.tv_number,String.valueOf(member.getMobile()));
        noticeHolder.setText(R.id.tv_purchase,String.valueOf(member.getTotalNum()));
        noticeHolder.setText(R.id.tv_instock,String.valueOf(member.getBalanceNum()));
        noticeHolder.setText(R.id.tv_registration_time,member.getRegTime());
        noticeHolder.setText(R.id.tv_vip_time,member.getVipTime());
        noticeHolder.setText(R.id.tv_retailNum,member.getRetailNum());
        noticeHolder.setText(R.id.tv_groupNum,member.getGroupNum());
        ImageView imageView = noticeHolder.getView(R.id.iv_avatar);
        RelativeLayout retail_order_rl = noticeHolder.getView(R.id.rl_retail_order);
        RelativeLayout remaining_inventory_rl = noticeHolder.getView(R.id.rl_remaining_inventory);
        RelativeLayout shouqi_rl = noticeHolder.getView(R.id.shouqi_rl);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new RoundedCorners(8));
        // Loads the avatar through Glide with corners rounded by 8 pixels, tied to the adapter's
        // context.
        Glide.with(mContext).load(member.getHeadImg()).apply(requestOptions).into(imageView);
        ImageView tv_shouqi = noticeHolder.getView(R.id.tv_shouqi);
        TextView biaoshi = noticeHolder.getView(R.id.biaoshi);
        LinearLayout ll_details = noticeHolder.getView(R.id.ll_details);
        // Every bind starts collapsed, so a recycled row keeps no state of another member.
        ll_details.setVisibility(View.GONE);
        tv_shouqi.setBackgroundResource(R.mipmap.shouqi);
        biaoshi.setText("收起");

        LinearLayout ll_shouqi = noticeHolder.getView(R.id.ll_shouqi);
        // This row and the remaining-inventory row pass the same arguments. The position is the
        // holder's adapter position read at tap time, so it reflects moves made after binding, and
        // the member id is turned into text by concatenating an empty string.
        retail_order_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCheckClick!=null){
                    onCheckClick.onCheckClick(noticeHolder.getAdapterPosition(),member.getMemberdId()+"");
                }
            }
        });
        remaining_inventory_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCheckClick!=null){
                    onCheckClick.onCheckClick(noticeHolder.getAdapterPosition(),member.getMemberdId()+"");
                }
            }
        });
        // Toggles the details panel using the label text as its state. "展开" means open, so a tap
        // closes it; "收起" means closed, so a tap opens it. Any other text leaves everything
        // unchanged.
        shouqi_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (biaoshi.getText().toString().equals("展开")) {
                    ll_details.setVisibility(View.GONE);
                    tv_shouqi.setBackgroundResource(R.mipmap.shouqi);
                    biaoshi.setText("收起");
                } else if (biaoshi.getText().toString().equals("收起")) {
                    ll_details.setVisibility(View.VISIBLE);
                    tv_shouqi.setBackgroundResource(R.mipmap.zhankai);
                    biaoshi.setText("展开");
                }
            }
        });


    }

    /**
     * Holder type named in the adapter's generic parameter; it adds nothing to BaseViewHolder.
     */
    public static class NoticeHolder extends BaseViewHolder {
        public NoticeHolder(View view) {
            super(view);

        }
    }

    /**
     * Callback for the two tap rows: position is the adapter position at tap time, and id is the
     * member id as text.
     */
    public interface OnCheckClick{
        void onCheckClick(int position, String id);
    }
}
