// Stand-in for mPaaS Nebula's H5Session (library not served): one started mini program (its app
// id, the start parameters and its page) on the host's stack; exitSession takes it off.
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5TitleView;

import java.util.List;

public class H5Session {
    private final String appId;
    private final Bundle params;
    private final H5Page page;
    private final List<H5Session> stack;

    public H5Session(String appId, Bundle params, H5TitleView titleBar, AbsTinyOptionMenuView optionMenu, List<H5Session> stack) {
        this.appId = appId;
        this.params = params;
        this.stack = stack;
        page = new H5Page(this, titleBar, optionMenu);
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getParams() {
        return params;
    }

    public H5Page getPage() {
        return page;
    }

    public void exitSession() {
        stack.remove(this);
    }
}
