// Stand-in for mPaaS Nebula's H5Page (library not served): a mini program's page. It has the
// title bar and option menu the view providers made (null when none made one) and the bridge to
// the web. callNative(activity, action, param) is what the page's script would do: a bridge call
// handed to the registered plugins (H5Service.dispatch); what a plugin answers through
// sendBridgeResult is recorded on the bridge as sent to the web under the same action. Returns
// whether a plugin handled the call.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5TitleView;

public class H5Page {
    private final H5Session session;
    private final H5TitleView titleBar;
    private final AbsTinyOptionMenuView optionMenu;
    private final H5Bridge bridge = new H5Bridge();

    public H5Page(H5Session session, H5TitleView titleBar, AbsTinyOptionMenuView optionMenu) {
        this.session = session;
        this.titleBar = titleBar;
        this.optionMenu = optionMenu;
        if (titleBar != null) {
            titleBar.setH5Page(this);
        }
        if (optionMenu != null) {
            optionMenu.setH5Page(this);
        }
    }

    public H5Session getSession() {
        return session;
    }

    public H5TitleView getH5TitleBar() {
        return titleBar;
    }

    public AbsTinyOptionMenuView getOptionMenu() {
        return optionMenu;
    }

    public H5Bridge getBridge() {
        return bridge;
    }

    public boolean callNative(Activity activity, String action, JSONObject param) {
        return H5Service.getInstance().dispatch(new H5Event(action, param, activity),
                result -> bridge.sendDataWarpToWeb(action, result, null));
    }
}
