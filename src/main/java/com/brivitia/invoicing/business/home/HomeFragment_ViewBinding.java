/*
 * Binds HomeFragment's views from a root view and routes tv_More clicks to onBindClick. unbind
 * reverses this by nulling each bound field and removing the click listener.
 */
package com.brivitia.invoicing.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brivitia.invoicing.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener from tv_More.
   */
  private View view7f090639;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_More, "field 'mTvMore' and method 'onBindClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_More, "field 'mTvMore'", TextView.class);
    view7f090639 = view;
    // The debouncing listener drops rapid repeat taps before it forwards to onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rvcontent = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'rvcontent'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTvMore = null;
    target.rvcontent = null;
    target.rvMenu = null;
    target.iv_scan = null;

    view7f090639.setOnClickListener(null);
    view7f090639 = null;
  }
}
