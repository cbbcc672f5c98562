// Stand-in for mPaaS Nebula's AbsTinyOptionMenuView (library not served): base of a mini
// program's option menu (the "capsule"). Given its page (setH5Page), its close button leaves the
// mini program (the session exits) and its option button sends "optionMenu" {"index": 0,
// "fromMenu": true} to the web through the page's bridge. onTitleChange is the subclass's hook
// for title bar changes.
package com.alipay.mobile.nebula.view;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.tiny.menu.TinyAppActionState;

public abstract class AbsTinyOptionMenuView {

    public abstract View getView();

    public abstract void setOptionMenuOnClickListener(View.OnClickListener listener);

    public abstract void setCloseButtonOnClickListener(View.OnClickListener listener);

    public abstract void setCloseButtonOnLongClickListener(View.OnLongClickListener listener);

    public abstract void hideOptionMenu();

    public abstract void onStateChanged(TinyAppActionState state);

    protected void onTitleChange(H5TitleView titleView) {
    }

    public void setH5Page(H5Page h5Page) {
        setCloseButtonOnClickListener(v -> h5Page.getSession().exitSession());
        setOptionMenuOnClickListener(v -> {
            JSONObject data = new JSONObject();
            data.put("index", 0);
            data.put("fromMenu", true);
            h5Page.getBridge().sendDataWarpToWeb("optionMenu", data, null);
        });
    }
}
