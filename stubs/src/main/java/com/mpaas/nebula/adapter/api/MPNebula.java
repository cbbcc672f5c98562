// Stand-in for mPaaS's MPNebula (library not served): starts mini programs in the host
// (H5Service). startApp(appId, params) puts a session on the host's stack, its page having the
// title view of the custom view provider and the option menu of the TinyOptionMenuViewProvider
// kept in H5Utils (each made with the application as context; null when none is made). No web
// content runs: H5Service.getTopSession()/getTopH5Page() give what was started.
// registerH5Plugin registers a JS bridge plugin with the host (see H5Service).
package com.mpaas.nebula.adapter.api;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.provider.TinyOptionMenuViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5TitleView;

public class MPNebula {
    private static H5ViewProvider viewProvider;

    public static void setCustomViewProvider(H5ViewProvider provider) {
        viewProvider = provider;
    }

    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        H5Service.getInstance().registerPlugin(className);
    }

    public static void startApp(String appId, Bundle params) {
        Context context = ActivityThread.currentApplication();
        H5TitleView titleBar = viewProvider == null ? null : viewProvider.createTitleView(context);
        TinyOptionMenuViewProvider menuProvider = (TinyOptionMenuViewProvider) H5Utils.getProvider(TinyOptionMenuViewProvider.class.getName());
        AbsTinyOptionMenuView optionMenu = menuProvider == null ? null : menuProvider.createView(context);
        H5Service.getInstance().startApp(appId, params, titleBar, optionMenu);
    }
}
