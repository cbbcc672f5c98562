/*
 * Binds each signed hotel to a card with its region, image, signing time, order and user counts
 * and contractor, and routes taps to other screens through ARouter. The int status field selects
 * the mode. Mode 2 shows the commission-split row. Mode 1 turns on the application marker and the
 * row tap to the rate-setting screen, and hides the commission card when is_area is "2". Click
 * handlers read status when tapped, but visibility set during binding changes only when rows are
 * bound again.
 */
package com.brivitia.invoicing.business.signedhotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;

public class SignedHotelListAdapter extends BaseQuickAdapter<SignedHotelListBean.ListBean, SignedHotelListAdapter.NoticeHolder> {
    private Activity activity;
    private int status;

    public SignedHotelListAdapter(int layoutResId, Activity activity, int status) {
        super(layoutResId);
        this.activity = activity;
        this.status = status;
        // The field initializer below runs before this constructor body, so requestOptions already
        // exists here; this one options object is shared by every row's Glide load.
        requestOptions.transform(new RoundedCorners(10));
    }

    RequestOptions requestOptions = new RequestOptions();

    private String address;

    @Override
    protected void convert(NoticeHolder helper, SignedHotelListBean.ListBean item) {
        TextView textView = helper.getView(R.id.saddress_tv);
        // textView is kept because the area branches below recolor the region text.
        textView.setText(item.getRegion());

        ImageView imageView = helper.getView(R.id.iv_avatar);
        Glide.with(activity).load(item.getHotelImg()).apply(requestOptions).into(imageView);
        helper.setText(R.id.tv_title, item.getHotelName());
        helper.setText(R.id.signingtime_tv, "签约时间：" + item.getSignTime());
        helper.setText(R.id.roomorder_tv, "客房定单：" + item.getRoomOrderNum());
        helper.setText(R.id.nights_tv, "间  夜  数：" + item.getDayNightNum());
        helper.setText(R.id.experience_tv, "体  验  卡：" + item.getExperienceCardNum());
        helper.setText(R.id.registered_tv, "注册用户：" + item.getRegisteredNum());
        helper.setText(R.id.signatory_tv, "签  约  人：" + item.getContractor());
        LinearLayout mLlTv = helper.getView(R.id.mLlTv);
        if (status == 2) {
            mLlTv.setVisibility(View.VISIBLE);
            // Example: a description of "Split", vice 30 and main 70 give "Split：30:70"; the first
            // separator is full-width, the second ASCII.
            String mText = item.getCommission_type_description() + "：" + item.getVice_percent() + ":" + item.getMain_percent();
            helper.setText(R.id.mTv, mText);
        } else {
            mLlTv.setVisibility(View.GONE);
        }

        RelativeLayout tvArea = helper.getView(R.id.tv_arealabel);

        CardView settingCommission = helper.getView(R.id.setting_commission);
        String tabArea = item.getTab_area();
        String isArea = item.getIs_area();
        // When tab_area is "1" and is_area is "1", the region turns grey and the area label is
        // hidden with INVISIBLE, which keeps its space. When is_area is "2", or when tab_area is
        // "2" whatever is_area is, the label shows and the text turns orange. Any other pair
        // leaves the label and color as the recycled row last had them.
        if ("1".equals(tabArea)) {
            if ("1".equals(isArea)) {
                tvArea.setVisibility(View.INVISIBLE);
                textView.setTextColor(Color.parseColor("#999999"));
            } else if ("2".equals(isArea)) {
                tvArea.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.parseColor("#E4A43F"));
            }
        } else if ("2".equals(tabArea)) {
            tvArea.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#E4A43F"));
        }

        settingCommission.setOnClickListener(v -> {
            // Opens the commission-ratio screen with the dealer, hotel, region and the status
            // current at tap time.
            ARouter.getInstance().build("/signed/hotel/CommissionRatioActivity")
                    .withString("dealerId",item.getDealer_id())
                    .withInt("status",status)
                    .withString("address", item.getRegion())
                    .withString("dealerId", item.getDealer_id())
                    .withString("hotelId", item.getHotel_id()).navigation();
        });

        View view_item = helper.getView(R.id.mView);
        // has_application is read only when status is 1, because && stops at the first false test.
        if (status == 1 && item.getHas_application().equals("1")) {
            view_item.setVisibility(View.VISIBLE);
        } else {
            view_item.setVisibility(View.GONE);
        }

        // The commission card is hidden only in mode 1 with is_area "2"; every other case shows
        // it.
        if (status==1&& item.getIs_area().equals("2")){
            settingCommission.setVisibility(View.GONE);
        }else {
            settingCommission.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same test as the marker above, so only rows showing the marker react to a tap;
                // other rows do nothing.
                if (status == 1 && item.getHas_application().equals("1")) {
                    //一企一议  修改抽成
                    ARouter.getInstance().build("/signed/hotel/SettingCommissionRateActivity")
                            .withString("address", item.getRegion())
                            .withString("dealerId", item.getDealer_id())
                            .withString("hotelId", item.getHotel_id())
                            .withInt("status", status)
                            .withString("canNegotiation", item.getCan_negotiation())
                            .navigation();
                }
            }
        });
    }

    public OnSelectClickListener onSelectClick;

    public void setOnSelectClickListener(OnSelectClickListener onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    /**
     * Only assigns the field; the list must be refreshed for rows already bound to take on the new
     * mode.
     */
    public void onStatus(int status) {
        this.status = status;
    }

    public interface OnSelectClickListener {
        void onSelectClicks(int position, String dealer_id);
    }

    public static class NoticeHolder extends BaseViewHolder {
        public NoticeHolder(View view) {
            super(view);
        }
    }
}
