/*
 * Startup screen that only routes onward. It sends the user to the main screen when TokenUtils
 * reports a login, otherwise to the password login screen, and then closes itself.
 */
package com.brivitia.invoicing.business.splash;

import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.base.BaseActivity;
import com.example.baselib.utils.utils.TokenUtils;
import com.brivitia.invoicing.R;

/**
 * 启动页 Activity
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void init() {
        //本Activity是被带到已有任务栈前台时，直接结束这个Activity。
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When an intent only brought an existing task forward, closing avoids opening a
            // second main or login screen.
            finish();
        } else {
            finishSplash();
        }
    }

    /**
     * 跳转到 Main 或者登录页面
     */
    private void finishSplash() {
        if (TokenUtils.getInstance().isLogin()) {
            // greenChannel makes ARouter skip its interceptors for this navigation.
            ARouter.getInstance().build("/main/mainApp").greenChannel().navigation();
        } else {
            ARouter.getInstance().build("/login/PswLogin").greenChannel().navigation();
        }
        // Finishing after navigating keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * 拦截所有按键（包括返回键）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key, back included, stops the user from leaving before routing happens.
        return true;
    }
}
