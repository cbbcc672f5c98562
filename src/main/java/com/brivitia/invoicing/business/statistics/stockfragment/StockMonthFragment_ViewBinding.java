/*
 * Attaches StockMonthFragment's three view fields to the inflated layout and detaches them on
 * unbind.
 */
package com.brivitia.invoicing.business.statistics.stockfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class StockMonthFragment_ViewBinding implements Unbinder {
  private StockMonthFragment target;

  /**
   * Any of the three ids that is absent from source, or bound to another view type, makes this
   * constructor fail immediately.
   */
  public StockMonthFragment_ViewBinding(StockMonthFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StockMonthFragment target = this.target;
    // Calling unbind twice throws. Otherwise target is dropped and the fields set to null, which
    // finishRefresh tests before touching the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
