/*
 * Loads hot-fix patches before the real application starts: attachBaseContext installs MultiDex
 * and then configures and initializes SophixManager with the installed version name and debug
 * flag. The load-status listener logs every status code it receives. On code 1 it saves the patch
 * version to shared preferences, and on code 12 it posts a PatchApp event through EventBus so a
 * subscriber can ask for a restart. onCreate runs later and publishes this instance through the
 * static sApp.
 */
package com.brivitia.invoicing.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.multidex.MultiDex;

import com.brivitia.invoicing.BuildConfig;
import com.example.baselib.utils.utils.SPUtils;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import org.greenrobot.eventbus.EventBus;

public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";

    /**
     * Stays null until onCreate runs, so getApp returns null to any caller reached from
     * attachBaseContext, including initSophix.
     */
    public static Application sApp;


    public static Application getApp() {
        return sApp;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        sApp=this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before initSophix so that classes in secondary dex files can already be loaded
        // while patch initialization runs.
        MultiDex.install(this);

        initSophix(base);


    }


    private void initSophix(Context base) {
        //初始化阿里热修复插件
        final Context context = base;
        // Kept as the reported app version if the package lookup below throws.
        String version = "0.0.0";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }

        SophixManager.getInstance()
                .setContext(this).setAppVersion(version)
                .setSecretMetaData(null, null, null).setEnableDebug(BuildConfig.DEBUG).setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String msg, int version) {
                        // mode：补丁加载模式
                        // code：补丁加载的状态码
                        // msg：信息描述，用于描述补丁当前的加载状态；
                        // version：补丁版本号


                        if (code == 1) {
                            System.out.println(TAG +"补丁加载成功------------" + msg + "---" + version);
                            // The context is the base captured before initialization; without it
                            // the patch version cannot be written, so the callback returns after
                            // logging.
                            if (context == null) {
                                System.out.println(TAG +"getApplicationContext为空！！！！！！！！");
                                return;
                            }
                            //保存当前补丁号
                            SPUtils.putParam(context, "1.0.19", version);
                        } else if (code == 12) {
                            // 需要重启，在重启后会补丁加载成功
                            System.out.println(TAG +"补丁预加载阶段，需要重启应用才可以加载成功补丁----" + msg + "---" + version);
                            // Built with updateApp set to 1 and posted on the default EventBus;
                            // any registered subscriber receives it on the callback's thread
                            // unless its own thread mode says otherwise.
                            PatchApp patchApp=new PatchApp();
                            patchApp.setUpdateApp(1);
                            EventBus.getDefault().post(patchApp);

                        } else if (code == 100) {
                            // Code 100 is only logged; nothing is stored or posted.
                            System.out.println(TAG +"补丁预加载成功----" + msg + "---" + version);
                        } else {
                            // Every code other than 1, 12 and 100 is only logged, together with
                            // its message and patch version.
                            System.out.println(TAG +"其他状态code=" + code + "----" + msg + "---" + version);
                            // 其它错误信息, 查看PatchStatusCode类说明即可。
                        }
                    }
                }).initialize();
    }




    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @SophixEntry(BrivaRelApplication.class)
    static class RealApplicationStub {

    }
}
