/*
 * Binds the signed-hotel screen's views by id into SignedHotelActivity's fields and wires eight
 * clickable views to that activity's single onClick method. The binding runs once, in the
 * constructor: each required view is looked up, cast and assigned. Views that take clicks are also
 * kept in this object's own fields. unbind() reverses all of this. It nulls the activity's fields
 * and detaches every listener, and it may run only once per binding.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class SignedHotelActivity_ViewBinding implements Unbinder {
  private SignedHotelActivity target;

  private View signedhotelView;

  private View tosubmitLlView;

  private View reviewLlView;

  private View failureLlView;

  private View successLlView;

  private View revokeLlView;

  private View thisdistrictsLlView;

  private View othersLlView;

  @UiThread
  public SignedHotelActivity_ViewBinding(SignedHotelActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity's
    // whole view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedHotelActivity_ViewBinding(final SignedHotelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view has a
    // different type; the quoted description names the field in that message.
    target.mThisdistrictTv = Utils.findRequiredViewAsType(source, R.id.thisdistricts_tv, "field 'mThisdistrictTv'", TextView.class);
    target.mThisdistrictTv2 = Utils.findRequiredViewAsType(source, R.id.thisdistricts_tv2, "field 'mThisdistrictTv2'", TextView.class);
    target.mOtherTv = Utils.findRequiredViewAsType(source, R.id.others_tv, "field 'mOtherTv'", TextView.class);
    target.mOtherTv2 = Utils.findRequiredViewAsType(source, R.id.others_tv2, "field 'mOtherTv2'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    // Clickable views are looked up once as plain View and then cast for the field, so the same
    // reference can be stored here and stripped of its listener in unbind().
    view = Utils.findRequiredView(source, R.id.signedhotel_tv, "field 'mSignedhotelTv' and method 'onClick'");
    target.mSignedhotelTv = Utils.castView(view, R.id.signedhotel_tv, "field 'mSignedhotelTv'", TextView.class);
    signedhotelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. All eight listeners forward the
    // clicked view to the same onClick, so that method must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTosubmitTv = Utils.findRequiredViewAsType(source, R.id.tosubmit_tv, "field 'mTosubmitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tosubmit_ll, "field 'mTosubmitLl' and method 'onClick'");
    target.mTosubmitLl = Utils.castView(view, R.id.tosubmit_ll, "field 'mTosubmitLl'", LinearLayout.class);
    tosubmitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReviewTv = Utils.findRequiredViewAsType(source, R.id.review_tv, "field 'mReviewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.review_ll, "field 'mReviewLl' and method 'onClick'");
    target.mReviewLl = Utils.castView(view, R.id.review_ll, "field 'mReviewLl'", LinearLayout.class);
    reviewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFailureTv = Utils.findRequiredViewAsType(source, R.id.failure_tv, "field 'mFailureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_ll, "field 'mFailureLl' and method 'onClick'");
    target.mFailureLl = Utils.castView(view, R.id.failure_ll, "field 'mFailureLl'", LinearLayout.class);
    failureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSuccessTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'mSuccessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.success_ll, "field 'mSuccessLl' and method 'onClick'");
    target.mSuccessLl = Utils.castView(view, R.id.success_ll, "field 'mSuccessLl'", LinearLayout.class);
    successLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRevokeTv = Utils.findRequiredViewAsType(source, R.id.revoke_tv, "field 'mRevokeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revoke_ll, "field 'mRevokeLl' and method 'onClick'");
    target.mRevokeLl = Utils.castView(view, R.id.revoke_ll, "field 'mRevokeLl'", LinearLayout.class);
    revokeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pendingreviewtv = Utils.findRequiredViewAsType(source, R.id.pendingreview_tv, "field 'pendingreviewtv'", TextView.class);
    target.shenh_tv = Utils.findRequiredViewAsType(source, R.id.shenh_tv, "field 'shenh_tv'", TextView.class);
    target.mRvSigned = Utils.findRequiredViewAsType(source, R.id.rv_signed, "field 'mRvSigned'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_signed_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mNoList = Utils.findRequiredViewAsType(source, R.id.no_list, "field 'mNoList'", RelativeLayout.class);
    target.mTvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'mTvStaffName'", TextView.class);
    // This layout and others_ll get only a click listener and no field on the activity. The local
    // field is still needed so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.thisdistricts_ll, "method 'onClick'");
    thisdistrictsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.others_ll, "method 'onClick'");
    othersLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedHotelActivity target = this.target;
    // Reading and clearing target before any other work means a second unbind() fails fast with
    // this exception instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to the view tree, so nothing
    // bound here outlives the layout.
    target.mThisdistrictTv = null;
    target.mThisdistrictTv2 = null;
    target.mOtherTv = null;
    target.mOtherTv2 = null;
    target.mAddressTv = null;
    target.mSignedhotelTv = null;
    target.mTosubmitTv = null;
    target.mTosubmitLl = null;
    target.mReviewTv = null;
    target.mReviewLl = null;
    target.mFailureTv = null;
    target.mFailureLl = null;
    target.mSuccessTv = null;
    target.mSuccessLl = null;
    target.mRevokeTv = null;
    target.mRevokeLl = null;
    target.pendingreviewtv = null;
    target.shenh_tv = null;
    target.mRvSigned = null;
    target.mSwipeRefreshLayout = null;
    target.mNoList = null;
    target.mTvStaffName = null;

    // Each stored view's listener is removed because that listener captures the activity. Leaving
    // it attached would keep the activity reachable from the view.
    signedhotelView.setOnClickListener(null);
    signedhotelView = null;
    tosubmitLlView.setOnClickListener(null);
    tosubmitLlView = null;
    reviewLlView.setOnClickListener(null);
    reviewLlView = null;
    failureLlView.setOnClickListener(null);
    failureLlView = null;
    successLlView.setOnClickListener(null);
    successLlView = null;
    revokeLlView.setOnClickListener(null);
    revokeLlView = null;
    thisdistrictsLlView.setOnClickListener(null);
    thisdistrictsLlView = null;
    othersLlView.setOnClickListener(null);
    othersLlView = null;
  }
}
