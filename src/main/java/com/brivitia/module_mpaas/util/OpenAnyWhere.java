/*
 * Routes a JSON request to one of three targets, chosen by the prefix of "routerPath": "app:" for
 * a native page through ARouter, "mini:" for an mPaaS mini program, and "wxMini:" for a WeChat
 * mini program. The text after the colon becomes the ARouter route, the mini program page, or the
 * WeChat path. The "params" object becomes a typed Bundle for native pages, or a query string for
 * mini programs. Before each mini program starts, the title bar and right-menu providers are
 * installed according to that request's flags.
 */
package com.brivitia.module_mpaas.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.provider.TinyOptionMenuViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.brivarel.pay.util.WxUtils;
import com.brivitia.module_mpaas.view.TinyNavigationBar;
import com.brivitia.module_mpaas.view.TinyOptionMenuView;

import java.util.Iterator;
import java.util.Set;

public class OpenAnyWhere {

    /**
     * Prefix for native pages; the rest of routerPath is the ARouter path, such as "/find/...".
     */
    public static final String APP = "app:";
    public static final String WX_MINI_APP = "wxMini:";
    public static final String MINI_APP = "mini:";

    /**
     * H5 跳转原生界面参数 ， routerPath 为全路径即可。多参数传入，支持mini Web
     * <p>
     * 例如：
     * <p>
     * {
     * "routerPath": "app:/find/infosquery.activity.SchoolDetailActivity",
     * "params": {
     * "schoolId": "1",
     * "isProfessional": "1"
     * },
     * "isLogin":0
     * }
     * {
     * "routerPath": "mini:page/Area/pages/house/house?city_code=4301",
     * "appId": "xxxxxxx",
     * "params": {
     * "schoolId": "1",
     * "isProfessional": "1"
     * },
     * "customTitle":0,
     * "customRightMenu":0
     * }
     */
    public static void open(String param) {
        JSONObject jsonObject = JSON.parseObject(param);
        String routerPath = jsonObject.getString("routerPath");
        // isLogin stays 0 when the key is absent. Only the value 1 makes openApp navigate without
        // greenChannel.
        int isLogin = 0;
        if (jsonObject.containsKey("isLogin")) {
            isLogin = jsonObject.getInteger("isLogin");
        }
        // The prefixes are tested in this order. A routerPath that matches none of them does
        // nothing.
        if (routerPath.startsWith(APP)) {
            openApp(jsonObject, routerPath, isLogin);
        } else if (routerPath.startsWith(MINI_APP)) {
            // The raw string is passed on and parsed again inside openMiniApp.
            openMiniApp(param);
        } else if (routerPath.startsWith(WX_MINI_APP)) {
            // path[1] is the text between the first colon and any second colon. For
            // "wxMini:pages/index" it is "pages/index".
            String[] path = routerPath.split(":");
            String appId = jsonObject.getString("appId");
            String ghId = jsonObject.getString("gh_appId");
            // When WeChat is not available, the request is dropped without any message.
            if (WxUtils.isAvailableWeChat(CommonActivityManager.getInstance().getCurrentActivity())) {
                WxUtils.goMiniProChatPay2(false, CommonActivityManager.getInstance().getCurrentActivity(), appId, ghId, path[1]);
            }
        }
    }

    /**
     * Builds the start bundle, where "page" is the path after "mini:" and "query" is a URL-style
     * string. For example, params {"schoolId":"1","x":""} gives
     * "schoolId=1&token=<authorization>&userInfo=<user JSON>". The empty "x" is dropped.
     */
    private static void openMiniApp(String param) {
        JSONObject jsonObject = JSON.parseObject(param);
        String routerPath = jsonObject.getString("routerPath");
        String[] split = routerPath.split(":");
        String url = split[1];
        String appId = jsonObject.getString("appId");
        // Both flags default to 0, which selects the variants that supply no custom view.
        int customTitle = 0;
        int customRightMenu = 0;
        if (jsonObject.containsKey("customTitle")) {
            customTitle = jsonObject.getInteger("customTitle");
        }
        if (jsonObject.containsKey("customRightMenu")) {
            customRightMenu = jsonObject.getInteger("customRightMenu");
        }
        JSONObject params = new JSONObject();
        if (jsonObject.containsKey("params")) {
            params = jsonObject.getJSONObject("params");
        }
        // Keys come in the JSONObject's own iteration order. Values are appended as they are,
        // without encoding.
        Set<String> keyList = params.keySet();
        Iterator<String> iterator = keyList.iterator();
        StringBuffer buffer = new StringBuffer();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) {
                buffer.append(key + "=" + value + "&");
            }
        }
        // The loop leaves a trailing "&", so the token joins directly after it. With no params,
        // the query begins with "token=".
        buffer.append("token=" + TokenUtils.getInstance().getAuthorization());
        // The stored user object is serialized to JSON text and appended raw after "&userInfo=".
        String userInfo = JSON.toJSONString(SPUtils.getUser(LibApp.getInstance()));
        buffer.append("&userInfo=" + userInfo);
        Bundle bundle = new Bundle();
        bundle.putString("query", buffer.toString());
        bundle.putString("page", url);
        // 自己的标题栏
        if (customTitle == 1) initCustomTitle(); else noCustomTitle();
        if (customRightMenu == 1) initRightMenu(); else noRightMenu();
        MPNebula.startApp(appId, bundle);
    }


    /**
     * 去掉右侧的图标
     */
    public static void noRightMenu() {
        // The provider's createView returns null, so no custom option menu view is supplied.
        H5Utils.setProvider(TinyOptionMenuViewProvider.class.getName(), new TinyOptionMenuViewProvider() {
            @Override
            public AbsTinyOptionMenuView createView(Context context) {
                return null;
            }
        });
    }

    /**
     * 在小程序场景下 去掉自己定制的标题
     */
    public static void noCustomTitle() {
        // All four factory methods return null, so this provider supplies no custom title bar,
        // pull header, nav menu or web content view.
        MPNebula.setCustomViewProvider(new H5ViewProvider() {
            @Override
            public H5TitleView createTitleView(Context context) {
                return null;
            }

            @Override
            public H5PullHeaderView createPullHeaderView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            public H5NavMenuView createNavMenu() {
                return null;
            }

            @Override
            public H5WebContentView createWebContentView(Context mContext) {
                return null;
            }
        });
    }

    /**
     * 自定义一个标题栏
     */
    public static void initCustomTitle() {
        // Same provider shape as noCustomTitle, except that the title bar comes from
        // TinyNavigationBar.
        MPNebula.setCustomViewProvider(new H5ViewProvider() {
            @Override
            public H5TitleView createTitleView(Context context) {
                return new TinyNavigationBar(context);
            }

            @Override
            public H5PullHeaderView createPullHeaderView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            public H5NavMenuView createNavMenu() {
                return null;
            }

            @Override
            public H5WebContentView createWebContentView(Context mContext) {
                return null;
            }
        });
    }


    /**
     * 在小程序场景下，自定义右上角菜单
     */
    public static void initRightMenu() {
        // Registers a provider that builds a TinyOptionMenuView for each request.
        H5Utils.setProvider(TinyOptionMenuViewProvider.class.getName(), new TinyOptionMenuViewProvider() {
            @Override
            public AbsTinyOptionMenuView createView(Context context) {
                return new TinyOptionMenuView(context);
            }
        });
    }

    /**
     * With isLogin 1, navigation goes through the normal ARouter path. Any other value adds
     * greenChannel, which skips ARouter interceptors.
     */
    private static void openApp(JSONObject base, String routerPath, int isLogin) {
        String[] split = routerPath.split(":");
        String url = split[1];
        Postcard post = ARouter.getInstance().build(url);
        Bundle bundle = getBundle(base);
        if (isLogin == 1) {
            post.with(bundle).navigation();
        } else {
            post.with(bundle).greenChannel().navigation();
        }
    }

    /**
     * Copies each entry of "params" into a Bundle, using the entry's runtime type. Strings,
     * Integers, Booleans, Floats and Longs keep their type; everything else, such as decimals or
     * nested objects, goes in as its toString text. For example, {"id":"1","n":3,"ok":true} gives
     * putString("id"), putInt("n") and putBoolean("ok"). A missing "params" gives an empty Bundle.
     */
    private static Bundle getBundle(JSONObject base) {
        JSONObject param = new JSONObject();
        if (base.containsKey("params")) {
            param = base.getJSONObject("params");
        }
        Set<String> keyList = param.keySet();
        Iterator<String> iterator = keyList.iterator();
        Bundle bundle = new Bundle();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = param.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }


}
