/*
 * Finds the web view and title bar in ZdWebAct's layout and assigns them to its fields. It fails
 * fast if either id is missing or has the wrong type. unbind sets both fields to null and may be
 * called only once.
 */
package com.brivitia.invoicing.view.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.baselib.widget.CycWebView;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;

public class ZdWebAct_ViewBinding implements Unbinder {
  private ZdWebAct target;

  public ZdWebAct_ViewBinding(ZdWebAct target) {
    // With no view given, it searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZdWebAct_ViewBinding(ZdWebAct target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CycWebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ZdWebAct target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.titleBar = null;
  }
}
