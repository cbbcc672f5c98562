/*
 * Binds the hotel-list screen's views by id into SignedHotelListActivity's fields and forwards
 * clicks on the two tab layouts to its onClick. That method tells the tabs apart by view id. Every
 * lookup runs once, in the constructor. unbind() may run only once: it nulls the injected fields
 * and detaches both listeners.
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

public class SignedHotelListActivity_ViewBinding implements Unbinder {
  private SignedHotelListActivity target;

  private View thisdistrictLlView;

  private View otherLlView;

  @UiThread
  public SignedHotelListActivity_ViewBinding(SignedHotelListActivity target) {
    // The decor view is used as the search root, so ids anywhere in the activity's window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedHotelListActivity_ViewBinding(final SignedHotelListActivity target, View source) {
    this.target = target;

    View view;
    target.mAddresslsTv = Utils.findRequiredViewAsType(source, R.id.addressls_tv, "field 'mAddresslsTv'", TextView.class);
    target.mThisdistrictTv = Utils.findRequiredViewAsType(source, R.id.thisdistrict_tv, "field 'mThisdistrictTv'", TextView.class);
    target.mThisdistrictTv2 = Utils.findRequiredViewAsType(source, R.id.thisdistrict_tv2, "field 'mThisdistrictTv2'", TextView.class);
    // The tab layout is kept both as a typed field on the activity and as a plain View here, so
    // unbind() can remove its listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.thisdistrict_ll, "field 'mThisdistrictLl' and method 'onClick'");
    target.mThisdistrictLl = Utils.castView(view, R.id.thisdistrict_ll, "field 'mThisdistrictLl'", LinearLayout.class);
    thisdistrictLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOtherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'mOtherTv'", TextView.class);
    target.mOtherTv2 = Utils.findRequiredViewAsType(source, R.id.other_tv2, "field 'mOtherTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'mOtherLl' and method 'onClick'");
    target.mOtherLl = Utils.castView(view, R.id.other_ll, "field 'mOtherLl'", LinearLayout.class);
    otherLlView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on a tab does not start a
    // second page-1 request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPendingreviewlsTv = Utils.findRequiredViewAsType(source, R.id.pendingreviewls_tv, "field 'mPendingreviewlsTv'", TextView.class);
    target.mRvSignedls = Utils.findRequiredViewAsType(source, R.id.rv_signedls, "field 'mRvSignedls'", RecyclerView.class);
    target.mSwipeSignedLayoutls = Utils.findRequiredViewAsType(source, R.id.swipe_signed_layoutls, "field 'mSwipeSignedLayoutls'", SmartRefreshLayout.class);
    target.mNoListrl = Utils.findRequiredViewAsType(source, R.id.no_listrl, "field 'mNoListrl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedHotelListActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddresslsTv = null;
    target.mThisdistrictTv = null;
    target.mThisdistrictTv2 = null;
    target.mThisdistrictLl = null;
    target.mOtherTv = null;
    target.mOtherTv2 = null;
    target.mOtherLl = null;
    target.mPendingreviewlsTv = null;
    target.mRvSignedls = null;
    target.mSwipeSignedLayoutls = null;
    target.mNoListrl = null;

    // The listeners capture the activity, so removing them releases the activity from the views.
    thisdistrictLlView.setOnClickListener(null);
    thisdistrictLlView = null;
    otherLlView.setOnClickListener(null);
    otherLlView = null;
  }
}
