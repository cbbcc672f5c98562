/*
 * Wires the retail inquiry fragment to its inflated layout. The constructor looks up each view by
 * id and stores it in the matching fragment field, and the six clickable views get debouncing
 * click listeners that forward to onBindClick. Those six views are also kept here so unbind can
 * detach their listeners. unbind clears every field it set and drops the fragment; a second call
 * throws because the target is already null.
 */
package com.brivitia.invoicing.business.Retailinquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class RetailinquiryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private RetailinquiryFragment target;

  /**
   * Held only so unbind can remove the click listener each of these views received.
   */
  private View llCustomView;
  private View tvStartingTimeView;
  private View tvEndTimeView;
  private View tvAllUsersView;
  private View tvNoVipView;
  private View tvVipView;

  /**
   * source is the root of the fragment's inflated layout, and every lookup runs against it. The
   * fields can be assigned from here because they are non-private and this class shares the
   * fragment's package.
   */
  public RetailinquiryFragment_ViewBinding(final RetailinquiryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field when the id is missing from the
    // layout or the view has a different type. A layout edit that drops or retypes one of these
    // views therefore fails here.
    target.mEtinquire = Utils.findRequiredViewAsType(source, R.id.et_inquire, "field 'mEtinquire'", EditText.class);
    // A view that is both a field and a click target is found once, cast to the field's type and
    // then given the listener. The description string names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.ll_custom, "field 'mLlcustom' and method 'onBindClick'");
    target.mLlcustom = Utils.castView(view, R.id.ll_custom, "field 'mLlcustom'", LinearLayout.class);
    llCustomView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, so a
    // double tap on a filter does not send two queries. The clicked view is passed on so
    // onBindClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.mIvcustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'mIvcustom'", ImageView.class);
    target.mLltimeselection = Utils.findRequiredViewAsType(source, R.id.ll_time_selection, "field 'mLltimeselection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_starting_time, "field 'mTvstartingtime' and method 'onBindClick'");
    target.mTvstartingtime = Utils.castView(view, R.id.tv_starting_time, "field 'mTvstartingtime'", TextView.class);
    tvStartingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvendtime' and method 'onBindClick'");
    target.mTvendtime = Utils.castView(view, R.id.tv_end_time, "field 'mTvendtime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_users, "field 'mTvallusers' and method 'onBindClick'");
    target.mTvallusers = Utils.castView(view, R.id.tv_all_users, "field 'mTvallusers'", TextView.class);
    tvAllUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.mTvallusersguide = Utils.findRequiredViewAsType(source, R.id.tv_all_users_guide, "field 'mTvallusersguide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_vip, "field 'mTvnovip' and method 'onBindClick'");
    target.mTvnovip = Utils.castView(view, R.id.tv_no_vip, "field 'mTvnovip'", TextView.class);
    tvNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.mTvnovipguide = Utils.findRequiredViewAsType(source, R.id.tv_no_vip_guide, "field 'mTvnovipguide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvvip' and method 'onBindClick'");
    target.mTvvip = Utils.castView(view, R.id.tv_vip, "field 'mTvvip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.mTvvipguide = Utils.findRequiredViewAsType(source, R.id.tv_vip_guide, "field 'mTvvipguide'", TextView.class);
    target.biaoshi = Utils.findRequiredViewAsType(source, R.id.biaoshi, "field 'biaoshi'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_retail, "field 'mRvContent'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_retail_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    // The empty-state layout is looked up under no_datass and stored in no_data.
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_datass, "field 'no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RetailinquiryFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after unbind. Code that runs later, such as
    // finishRefresh, must check them for null.
    target.mEtinquire = null;
    target.mLlcustom = null;
    target.mIvcustom = null;
    target.mLltimeselection = null;
    target.mTvstartingtime = null;
    target.mTvendtime = null;
    target.mTvallusers = null;
    target.mTvallusersguide = null;
    target.mTvnovip = null;
    target.mTvnovipguide = null;
    target.mTvvip = null;
    target.mTvvipguide = null;
    target.biaoshi = null;
    target.mRvContent = null;
    target.mSwipeRefreshLayout = null;
    target.no_data = null;

    // Listeners are removed from the kept views so the views no longer reference the fragment.
    llCustomView.setOnClickListener(null);
    llCustomView = null;
    tvStartingTimeView.setOnClickListener(null);
    tvStartingTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvAllUsersView.setOnClickListener(null);
    tvAllUsersView = null;
    tvNoVipView.setOnClickListener(null);
    tvNoVipView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
  }
}
