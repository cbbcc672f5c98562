/*
 * Fills WholesaleNquiryActivity's ten view fields by id under a root view and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so the
 * layout must be set first. No click listeners are attached here, so unbinding only clears fields.
 */
package com.brivitia.invoicing.business.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class WholesaleNquiryActivity_ViewBinding implements Unbinder {
    private WholesaleNquiryActivity target;

    public WholesaleNquiryActivity_ViewBinding(WholesaleNquiryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WholesaleNquiryActivity_ViewBinding(WholesaleNquiryActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or has the wrong type. After this
        // constructor the activity's views are all non-null, which the activity relies on when it
        // fills in member and card data.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_Remaining, "field 'mTvRemaining'", TextView.class);
        target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        target.mTvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'mTvGroupPeople'", TextView.class);
        target.mTvWholesaleQuantity = Utils.findRequiredViewAsType(source, R.id.tv_wholesale_quantity, "field 'mTvWholesaleQuantity'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        // The id is no_datas while the field is no_data; the layout must use the id as written.
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_datas, "field 'no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WholesaleNquiryActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that still touches these views (for example onSucceed on a
        // late reply) would find them null.
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvRemaining = null;
        target.mTvHistory = null;
        target.mTvGroupPeople = null;
        target.mTvWholesaleQuantity = null;
        target.mRvContent = null;
        target.mSwipeRefreshLayout = null;
        target.no_data = null;
    }
}
