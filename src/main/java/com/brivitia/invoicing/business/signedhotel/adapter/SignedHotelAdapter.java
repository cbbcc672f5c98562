/*
 * Binds each signing-application item to a card showing hotel name, address, contacts, image,
 * status text, a reason link, a time label and an action button. The status code string drives
 * most of the layout. Several steps write the same view, so the later ones win: the status text is
 * set twice, and the button's visibility is decided in three passes. Clicks on the reason link and
 * on the button go to the one listener stored on the adapter, with the row position and the item
 * id.
 */
package com.brivitia.invoicing.business.signedhotel.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.baselib.utils.utils.TokenUtils;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;

public class SignedHotelAdapter extends BaseQuickAdapter<SignedHotelBean.DataBean, SignedHotelAdapter.NoticeHolder> {

    private Activity activity;

    public SignedHotelAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity=activity;
    }

    @Override
    protected void convert(NoticeHolder helper, SignedHotelBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getHotelName());
        helper.setText(R.id.address_tv,"地址："+ item.getHotelAddress());
        helper.setText(R.id.contact_tv,"酒店联系人-电话："+ item.getDockingName()+"  "+item.getDockingMobile());
        helper.setText(R.id.principal_tv,"酒店老板-电话："+ item.getName()+"  "+item.getMobile());
        TextView statusTv=helper.getView(R.id.status_tv);
        statusTv.setText(item.getStatusTitle());
        TextView reason=helper.getView(R.id.thereason_tv);
        TextView time=helper.getView(R.id.time_tv);
        TextView reasonLabel=helper.getView(R.id.thereasons_tv);
        TextView buttontv=helper.getView(R.id.button_tv);
        TextView tvSignUser=helper.getView(R.id.tv_sign_user);

        // Both branches set visibility because rows are recycled; without the GONE branch, a row
        // bound earlier with a contractor name would keep showing it.
        if (TextUtils.isEmpty(item.getContractorName())){
            tvSignUser.setVisibility(View.GONE);
        }else {
            tvSignUser.setVisibility(View.VISIBLE);
            tvSignUser.setText("签约人："+item.getContractorName());
        }

        ImageView imageView = helper.getView(R.id.iv_avatar);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new RoundedCorners(10));

        Glide.with(mContext).load(item.getHotelImage()).apply(requestOptions)
                .into(imageView);
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClickListeners != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it follows later moves; it is RecyclerView's NO_POSITION (-1) if the row has
                    // been removed.
                    onSelectClickListeners.onSelectClicks(helper.getAdapterPosition(),item.getDesc(),item.getId());
                }

            }
        });
        buttontv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the status code and id; what the button does is left to the listener.
                onSelectClickListeners.onbuttontvClicks( helper.getAdapterPosition(),item.getStatus(),item.getId());

            }
        });
        // First pass for the button: status "5" hides it. The later passes can only hide it, so it
        // ends visible only if the status is not "5", a status description exists and the user is
        // the contractor.
        if(!item.getStatus().equals("5")) {
            buttontv.setVisibility(View.VISIBLE);
        }else {
            buttontv.setVisibility(View.GONE);
        }
        // Status "6" replaces the status title with a fixed expired label; every other code shows
        // the title again, the same value set above.
        if(item.getStatus().equals("6")){
            statusTv.setText("已失效");
        }else{
            statusTv.setText(item.getStatusTitle());
        }

        // Only status "3" shows the reason link and its label, so onSelectClicks can fire only for
        // those rows.
        if(item.getStatus().equals("3")){
            reason.setVisibility(View.VISIBLE);
            reasonLabel.setVisibility(View.VISIBLE);
        }else{
            reason.setVisibility(View.GONE);
            reasonLabel.setVisibility(View.GONE);
        }
        // The button text and the time label are set only when a status description exists;
        // without one the button is hidden and the time label cleared.
        if (!TextUtils.isEmpty(item.getStatusTitleDesc())){
            buttontv.setText(item.getStatusTitleDesc());
            // Status "5" shows the pass label with the audit time. Status "1" uses a saved label,
            // and "2" to "4" and any other code use a submitted label, all with the update time.
            // For "5" the button text is still set although the button stays hidden.
            if(item.getStatus().equals("1")){
                time.setText("保存时间："+item.getUpdateTime());
            }else  if(item.getStatus().equals("2")){
                time.setText("提交时间："+item.getUpdateTime());
            }else  if(item.getStatus().equals("3")){
                time.setText("提交时间："+item.getUpdateTime());
            }else  if(item.getStatus().equals("4")) {
                time.setText("提交时间：" + item.getUpdateTime());
            }else  if(item.getStatus().equals("5")) {
                time.setText("通过时间：" + item.getAuditTime());
            }else{
                time.setText("提交时间："+item.getUpdateTime());
            }
        }else {
            buttontv.setVisibility(View.GONE);
            time.setText("");
        }
        // Last pass: the button stays only for the contractor, whose id must match the user id
        // held by TokenUtils.
        if (!TokenUtils.getInstance().getUserId().equals(item.getContractorId())){
            buttontv.setVisibility(View.GONE);
        }

    }
    public OnSelectClickListener onSelectClickListeners;

    public OnSelectClickListener getOnSelectClickListener() {
        return onSelectClickListeners;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListeners) {
        this.onSelectClickListeners = onSelectClickListeners;
    }

    /**
     * onSelectClicks carries the item's desc from the reason link; onbuttontvClicks carries the
     * status code from the action button.
     */
    public interface OnSelectClickListener {
        void onSelectClicks(int position,String desc,String id);
        void onbuttontvClicks(int position,String status,String id);
    }




    public static class NoticeHolder extends BaseViewHolder {
        public NoticeHolder(View view) {
            super(view);
        }
    }
}
