/*
 * Assigns the three views AdvisoryActivity reads to its fields, looking each id up under a root
 * view, which by default is the activity window's decor view, and clears those fields again on
 * unbind.
 */
package com.brivitia.invoicing.business.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class AdvisoryActivity_ViewBinding implements Unbinder {
  private AdvisoryActivity target;

  public AdvisoryActivity_ViewBinding(AdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvisoryActivity_ViewBinding(AdvisoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the layout
    // or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.lyNodate = Utils.findRequiredViewAsType(source, R.id.ly_nodate, "field 'lyNodate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvisoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.lyNodate = null;
  }
}
