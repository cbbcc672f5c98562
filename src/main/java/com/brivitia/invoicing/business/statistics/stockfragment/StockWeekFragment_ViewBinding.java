/*
 * Binds StockWeekFragment's chart, list and refresh-layout fields to views found under a root
 * view, and sets them back to null on unbind.
 */
package com.brivitia.invoicing.business.statistics.stockfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class StockWeekFragment_ViewBinding implements Unbinder {
  private StockWeekFragment target;

  /**
   * Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
   * given type.
   */
  public StockWeekFragment_ViewBinding(StockWeekFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StockWeekFragment target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's null checks in finishRefresh see null views.
    target.lineChart = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
