// Stand-in for mPaaS Nebula's H5Service (library not served): the host of the mini programs.
// It keeps the started apps as a stack of sessions (MPNebula.startApp pushes one,
// H5Session.exitSession takes it off) and the JS bridge plugins registered through
// MPNebula.registerH5Plugin, each class created once with the actions its onPrepare filter names
// (registering a class again changes nothing).
// A page's bridge call (H5Page.callNative) goes to the plugins whose filter holds the action,
// in registration order, until one handles it. Reached through
// MPFramework.getExternalService(H5Service.class.getName()).
package com.alipay.mobile.h5container.service;

import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5TitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5Service {

    private static final H5Service INSTANCE = new H5Service();

    private final List<H5Session> sessions = new ArrayList<>();
    private final Map<H5SimplePlugin, H5EventFilter> plugins = new LinkedHashMap<>();

    public static H5Service getInstance() {
        return INSTANCE;
    }

    public H5Session getTopSession() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    public H5Page getTopH5Page() {
        H5Session session = getTopSession();
        return session == null ? null : session.getPage();
    }

    public void startApp(String appId, Bundle params, H5TitleView titleBar, AbsTinyOptionMenuView optionMenu) {
        sessions.add(new H5Session(appId, params, titleBar, optionMenu, sessions));
    }

    public void registerPlugin(String className) {
        for (H5SimplePlugin registered : plugins.keySet()) {
            if (registered.getClass().getName().equals(className)) {
                return;
            }
        }
        try {
            H5SimplePlugin plugin = (H5SimplePlugin) Class.forName(className).getDeclaredConstructor().newInstance();
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            plugins.put(plugin, filter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create the plugin " + className, e);
        }
    }

    public boolean dispatch(H5Event event, H5BridgeContext context) {
        for (Map.Entry<H5SimplePlugin, H5EventFilter> plugin : plugins.entrySet()) {
            if (plugin.getValue().hasAction(event.getAction()) && plugin.getKey().handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }
}
