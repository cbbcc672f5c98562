// Stand-in for mPaaS Nebula's AbsTitleView (library not served): base of a custom title bar. What
// its buttons do on the page: back leaves the mini program (no web history here: the session
// exits); home and option clicks are sent to the web through the page's bridge as "homeClick" {}
// and "optionMenu" {"index", "fromMenu"}. notifyTitleBarChanged tells the page's option menu.
package com.alipay.mobile.nebula.view;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;

public abstract class AbsTitleView implements H5TitleView {

    private H5Page h5Page;

    @Override
    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
    }

    @Override
    public void setTitleTxtColor(int color) {
        TextView title = getMainTitleView();
        if (title != null) {
            title.setTextColor(color);
        }
    }

    protected void invokePageBackEvent() {
        if (h5Page != null) {
            h5Page.getSession().exitSession();
        }
    }

    protected void invokeHomeClickEvent() {
        if (h5Page != null) {
            h5Page.getBridge().sendDataWarpToWeb("homeClick", new JSONObject(), null);
        }
    }

    protected void invokeOptionClickEvent(int index, boolean fromMenu) {
        if (h5Page != null) {
            JSONObject data = new JSONObject();
            data.put("index", index);
            data.put("fromMenu", fromMenu);
            h5Page.getBridge().sendDataWarpToWeb("optionMenu", data, null);
        }
    }

    protected void notifyTitleBarChanged() {
        if (h5Page != null && h5Page.getOptionMenu() != null) {
            h5Page.getOptionMenu().onTitleChange(this);
        }
    }
}
