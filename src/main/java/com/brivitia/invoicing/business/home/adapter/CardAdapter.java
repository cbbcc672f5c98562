/*
 * Binds card records into expandable list rows. For each card, convert uses the card's state to
 * choose which fields are visible, fills the serial number, date, names, code and contact fields,
 * and resets the details panel to hidden. Tap handlers are created on each bind and close over
 * that row's views. One handler toggles the details panel, using the label text as its state; the
 * other copies the displayed code to the clipboard through the stored activity.
 */
package com.brivitia.invoicing.business.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.baselib.base_module.utils.ToastUtil;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.bean.CardListBean;

public class CardAdapter extends BaseQuickAdapter<CardListBean.DataBean, CardAdapter.NoticeHolder> {
    private OnCheckClick onCheckClick;
    /**
     * Supplies the clipboard service and the toast context for the copy button; it is set once, in
     * the constructor.
     */
    private Activity activity;
    public void setOnCheckBoxClick(OnCheckClick onCheckClick){
        this.onCheckClick = onCheckClick;
    }

    public CardAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(NoticeHolder helper, CardListBean.DataBean card) {
        LinearLayout llShouqi = helper.getView(R.id.ll_shouqi);
        TextView createTimeTv = helper.getView(R.id.create_time_tv);
        TextView creatorNameTv = helper.getView(R.id.creator_name_tv);
        TextView promoterNameTv = helper.getView(R.id.promoter_name_tv);
        // State "1" makes the collapse bar INVISIBLE, so it still takes up its space, shows the
        // creation date and hides the promoter. Any other state shows the bar and the promoter and
        // removes the date. getState() must not be null, because equals is called on it.
        if(card.getState().equals("1")){
            llShouqi.setVisibility(View.INVISIBLE);
            creatorNameTv.setVisibility(View.VISIBLE);
            promoterNameTv.setVisibility(View.GONE);
            createTimeTv.setVisibility(View.VISIBLE);
        } else {
            llShouqi.setVisibility(View.VISIBLE);
            creatorNameTv.setVisibility(View.VISIBLE);
            promoterNameTv.setVisibility(View.VISIBLE);
            createTimeTv.setVisibility(View.GONE);
        }
        // The serial number is the holder's position plus one, so the first row shows 1.
        helper.setText(R.id.mainid_tv,String.valueOf(helper.getPosition()+1));//序号
        // Keeps only the text before the first space of the creation time; a value with no space
        // is shown whole.
        createTimeTv.setText(card.getCreate_time().split(" ")[0]);
        creatorNameTv.setText(card.getCreator_name()); //创建人名
        promoterNameTv.setText(card.getPromoter_name()); //推广人名
        TextView code_tv = helper.getView(R.id.code_tv); //卡
        code_tv.setText(card.getCode());
        // A null field shows empty, so a recycled row keeps no text of another item.
        helper.setText(R.id.tv_names,card.getName());
        helper.setText(R.id.tv_mobiles,card.getMobile());
        helper.setText(R.id.tv_use_time,card.getUse_time());
        TextView copyTv = helper.getView(R.id.copy_tv);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new RoundedCorners(8));

        ImageView tv_shouqi = helper.getView(R.id.tv_shouqi);
        TextView biaoshi = helper.getView(R.id.biaoshi);
        LinearLayout ll_details = helper.getView(R.id.ll_details);
        // Every bind starts collapsed, so a recycled row keeps no state of another card.
        ll_details.setVisibility(View.GONE);
        tv_shouqi.setBackgroundResource(R.mipmap.shouqi);
        biaoshi.setText("收起");
        // The label text is the only record of whether the panel is open. While it reads "展开" the
        // panel is visible and a tap hides it; while it reads "收起" a tap shows it. Any other text
        // makes taps do nothing.
        llShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制粘贴
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", code_tv.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(activity,"复制成功");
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

    public interface OnCheckClick{
        void onCheckClick(int position, String id);
    }
}
