package com.brivitia.invoicing.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.brivarel.pay.util.WxUtils;
import com.brivitia.invoicing.BuildConfig;
import com.brivitia.module_mpaas.js.JxcJsPlugin;
import com.example.baselib.base.LibApp;
import com.example.baselib.base_module.utils.ActivityTaskManager;
import com.example.baselib.net.YsHttpUtil;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.example.baselib.utils.utils.Constant;
import com.example.baselib.utils.utils.TokenUtils;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.HashMap;
import java.util.Map;

import static com.brivitia.module_mpaas.js.JsPluginConstant.*;

/**
 * The real application, created by SophixStubApplication's @SophixEntry. Sets up, in the order
 * the rest needs it: the LibApp instance, the HTTP settings (before RetrofitManager first loads),
 * the stored login, the routes, activity tracking, WeChat and the mini programs' JS bridge plugin.
 */
public class BrivaRelApplication extends LibApp {

    @Override
    public void onCreate() {
        super.onCreate();
        YsHttpUtil.getInstance()
                .setBaseUrl(BuildConfig.BASE_URL)
                .setAppName(Constant.APP_ZHIDING_INVOICING)
                .setVersion(BuildConfig.VERSION_NAME);
        TokenUtils.getInstance().initAuthorization();
        // Activities and the router belong to the application Android started (the stub).
        Application app = (Application) getApplicationContext();
        registerRoutes();
        ARouter.init(app);
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        WxUtils.regToWx(this);
        MPNebula.registerH5Plugin(JxcJsPlugin.class.getName(), "", "page", new String[]{WX_PAY, ALI_PAY, CLOUD_QUICK_PAY, CLOSE_MINI_APP, OPEN_ANY_WHERE, CLOSE_MINI_APP_TO_LOGIN, ALI_PAY_NATIVE, WX_PAY_NATIVE, ALIPAYRESULT, HIDE_NAVIGATION_BAR, HIDE_NATIVE_BACK, CALL_PHONE, SHOW_NAVIGATION_BAR, SHOW_NATIVE_BACK});
    }

    /**
     * ARouter finds its tables by scanning the installed dex files; load them before init
     * instead: its own group first (the interceptor and autowired services init looks up), then
     * the app's groups.
     */
    private static void registerRoutes() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            new ARouter$$Root$$app().loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the route tables", e);
        }
    }

    /**
     * ARouter keeps its state in statics; a test run ends each application with onTerminate.
     */
    @Override
    public void onTerminate() {
        ARouter.getInstance().destroy();
        super.onTerminate();
    }

    /**
     * Keeps the open screens for ActivityTaskManager.finishAll and the current one for the code
     * that needs it (pay, mini programs).
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTaskManager.getInstance().add(activity);
            CommonActivityManager.getInstance().add(activity);
            CommonActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CommonActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTaskManager.getInstance().remove(activity);
            CommonActivityManager.getInstance().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
