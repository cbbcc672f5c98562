/*
 * Connects StockDayFragment's three view fields to the inflated layout and releases them again.
 */
package com.brivitia.invoicing.business.statistics.stockfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class StockDayFragment_ViewBinding implements Unbinder {
  private StockDayFragment target;

  /**
   * Each lookup fails at once if its id is missing from source or is not the expected view type,
   * so a layout change surfaces here.
   */
  public StockDayFragment_ViewBinding(StockDayFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StockDayFragment target = this.target;
    // A second unbind throws. Clearing target first and then nulling the fields leaves the null
    // that finishRefresh checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
