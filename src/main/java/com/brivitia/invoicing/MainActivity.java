/*
 * Hosts the app's four bottom-bar tabs and reacts to app-wide events. Tab fragments sit in an
 * array indexed by bar position; callBackSavedInstanceState fills it from restored or new
 * instances, and FragmentUtils.loadMultipleFragment shows the entry at currentPos in fl_main.
 * EventBus subscribers start payment and handle logout. initView asks the presenter for update
 * info; showUpdateApp either shows an update dialog or, when no update applies, asks for the
 * protection period that requestProtection shows.
 */
package com.brivitia.invoicing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.example.baselib.base.BaseMVPActivity;
import com.example.baselib.base_module.utils.ActivityTaskManager;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.bean.UserBean;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.LogUtil;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.ToastUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.utils.utils.Util;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.brivarel.pay.util.WxUtils;
import com.brivarel.router.AppRouterPath;
import com.brivitia.invoicing.business.Personal.PersonalFragment;
import com.brivitia.invoicing.business.Retailinquiry.RetailinquiryFragment;
import com.brivitia.invoicing.business.home.HomeFragment;
import com.brivitia.invoicing.business.home.bean.ProtectionPeriodBean;
import com.brivitia.invoicing.business.home.contract.MainContract;
import com.brivitia.invoicing.business.home.presenter.MainPresenter;
import com.brivitia.invoicing.business.statistics.StatisticsFragment;
import com.brivitia.invoicing.dialog.ProtectionPeriodDialog;
import com.brivitia.invoicing.utils.AliPayUtils;
import com.brivitia.invoicing.utils.FragmentUtils;
import com.brivitia.invoicing.view.bottombar.BottomBarItem;
import com.brivitia.invoicing.view.bottombar.BottomBarLayout;
import com.brivitia.module_mpaas.constant.EventBusPay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainContract.View {

    /**
     * Time in ms of the last back press; starting at 0 makes the first press always show the exit
     * hint.
     */
    private long TOUCH_TIME = 0;

    private static final long WAIT_TIME = 2000L;

    BottomBarLayout bblNavigation;

    /**
     * Index equals bottom-bar position: 0 home, 1 retail inquiry, 2 statistics, 3 personal.
     */
    Fragment[] fragments = new Fragment[4];


    private int currentPos = 0;

    @Override
    public void callBackSavedInstanceState(Bundle savedInstanceState) {
        super.callBackSavedInstanceState(savedInstanceState);
        // Paired with unregister in onDestroy; the sticky subscribers below get the last sticky
        // event of each type as soon as this registers.
        EventBus.getDefault().register(this);
        if (fragments == null){
            fragments = new Fragment[4];
        }
        if (savedInstanceState != null){
            // Reuses the instances the system restored under the tags onSaveInstanceState wrote,
            // so no duplicate fragments are added; a tag that was not saved yields null.
            fragments[0] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_FIRSTTAG");
            fragments[1] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_SECONDTAG");
            fragments[2] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_THIRDTAG");
            fragments[3] = getSupportFragmentManager().getFragment(savedInstanceState, "HOME_FOURTAG");
            currentPos = savedInstanceState.getInt("currentPos", 0);
        }else {
            // Fresh start: new instances in tab order, opening on tab 0.
            fragments[0] = HomeFragment.newInstance();
            fragments[1] = RetailinquiryFragment.newInstance();
            fragments[2] = StatisticsFragment.newInstance();
            fragments[3] = PersonalFragment.newInstance();
            currentPos = 0;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Tag names must match the ones read in callBackSavedInstanceState; only non-null slots
        // are saved.
        if (fragments[0] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_FIRSTTAG", fragments[0]);
        }
        if (fragments[1] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_SECONDTAG", fragments[1]);
        }
        if (fragments[2] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_THIRDTAG", fragments[2]);
        }
        if (fragments[3] != null) {
            getSupportFragmentManager().putFragment(outState, "HOME_FOURTAG", fragments[3]);
        }
        // Saved so a recreated activity reopens the same tab.
        outState.putInt("currentPos", currentPos);
        super.onSaveInstanceState(outState);
    }

    /**
     * position is a tab index into fragments, from 0 to 3.
     */
    public void selectTab(int position){
        // Sets the bar highlight and the shown fragment from the same index, keeping them in step;
        // onNewIntent calls it.
        currentPos = position;
        bblNavigation.setCurrentItem(currentPos);
        FragmentUtils.loadMultipleFragment(getSupportFragmentManager(), R.id.fl_main, currentPos, fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainss;
    }

    @Override
    protected void initInjector() {
        mPresenter = new MainPresenter();
    }

    @Override
    protected void initView() {

        // Copies privacy consent already recorded in SPUtils into QuinoxlessPrivacyUtil and
        // broadcasts it, only while that utility still reports no consent, so it is not re-sent
        // once set.
        if (SPUtils.checkPrivacy() && !QuinoxlessPrivacyUtil.isUserAgreed(this)) {
            QuinoxlessPrivacyUtil.setUserAgreedState(this, true);
            QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(this);
        }


        bblNavigation = findViewById(R.id.bbl_navigation);
        bblNavigation.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                currentPos = currentPosition;
                // When leaving tab 0, shows that item's text again.
                if (previousPosition == 0){
                    bblNavigation.getBottomItem(previousPosition).showText();
                }
                FragmentUtils.loadMultipleFragment(getSupportFragmentManager(), R.id.fl_main, currentPos, fragments);
            }
        });
        // First display: tab 0 on a fresh start, or the restored currentPos.
        FragmentUtils.loadMultipleFragment(getSupportFragmentManager(), R.id.fl_main, currentPos, fragments);

        mPresenter.updateApp();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Two presses within WAIT_TIME exit: a press at 10000 ms sets TOUCH_TIME and shows
                // the hint, one at 11500 ms (gap 1500) finishes, one at 12500 ms instead (gap
                // 2500) shows the hint again. onKillProcess lets the analytics SDK save its data
                // before exit.
                if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
                    finish();
                    MobclickAgent.onKillProcess(this);
                } else {
                    TOUCH_TIME = System.currentTimeMillis();
                    ToastUtils.show(getApplicationContext(), "再按一次退出应用");
                }
                // Consumes the back key so the default handling does not close the activity on the
                // first press.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // position may come as a string or an int extra, and the string is tried first: a
            // string "2" opens tab 2, an int 3 opens tab 3, neither opens tab 0, and a non-numeric
            // string makes parseInt throw.
            String position = intent.getStringExtra("position");
            if (TextUtils.isEmpty(position)){
                selectTab(intent.getIntExtra("position", 0));
            }else {
                selectTab(Integer.parseInt(position));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusPay event) {
        if(event.getPayMode().equals("wx")){
            final boolean availableWeChat = WxUtils.isAvailableWeChat(getApplicationContext());
            if (availableWeChat) {
                WxUtils.goMiniProChatPay(getApplicationContext(), event.getWxOrderSn(), event.getWxType(), TokenUtils.getInstance().getUserId(), TokenUtils.getInstance().getToken());
            }
        }else if(event.getPayMode().equals("aLi")){
            AliPayUtils.toZfbPay(getApplicationContext(),event.getAliPayBody());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogout(Message msg) {
        if (msg.getMessage().equals("LOGOUT_LOGIN")) {
            SPUtils.putUser(this, new UserBean());
            TokenUtils.getInstance().clearAuthorization();
            ActivityTaskManager.getInstance().finishAll();
            ARouter.getInstance().build(AppRouterPath.Login.PASSWORD_LOGIN).greenChannel().navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void updateAppOnResponse(JSONObject result) {
        showUpdateApp(result);
    }

    @Override
    public void requestProtection(ProtectionPeriodBean result) {
        // Only status 1 shows the dialog; null or any other status does nothing. Back press and
        // outside touch cannot close it, so closing is up to ProtectionPeriodDialog.
        if (result != null && result.getStatus() == 1){
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new ProtectionPeriodDialog(this, result))
                    .show();
        }
    }

    private void showUpdateApp(JSONObject result){
        LogUtil.Log("-------更新app"+result.toJSONString());
        // Without a data key nothing happens, not even the protection request.
        if (!result.containsKey("data")){
            return;
        }
        JSONObject data = result.getJSONObject("data");
        // No update applies when isNeedUp is missing or not 1, or downUrl is missing or empty;
        // e.g. isNeedUp 1 with an empty downUrl counts as none. Then the protection period is
        // requested only while SPUtils.getProtection is false.
        if (!data.containsKey("isNeedUp") || 1 != data.getInteger("isNeedUp") || !data.containsKey("downUrl") || TextUtils.isEmpty(data.getString("downUrl"))){
            if (!SPUtils.getProtection(this)){
                mPresenter.requestProtection();
            }
            return;
        }
        Integer isForce = data.getInteger("isForce"); //1强制更新 0普通更新
        String version = data.getString("version"); //目标版本
        JSONArray text = data.getJSONArray("text"); //更新文字
        DialogView loading = loading(R.layout.dialog_update_app);
        TextView tvVersionName = loading.findViewById(R.id.tv_version_name);
        tvVersionName.setText("v" + version);
        LinearLayout updateInfoView = loading.findViewById(R.id.ll_update_info);
        // Forced update (isForce 1): the dialog cannot be cancelled and the cancel row is hidden,
        // leaving only the update button.
        if (isForce == 1){
            loading.setOutside(false);
            loading.setCancelable(false);
            loading.findViewById(R.id.ll_update_cancel).setVisibility(View.GONE);
        }
        TextView tvCancel = loading.findViewById(R.id.tv_update_cancel);
        LinearLayout llOk = loading.findViewById(R.id.ll_update_ok);
        TextView tvOk = loading.findViewById(R.id.tv_update_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.cancel();
            }
        });
        String appPackage = "";
        if (data.containsKey("appPackage")){
            appPackage = data.getString("appPackage"); //应用市场包名
        }
        // Checked once while building the dialog, not on click; an absent appPackage is passed as
        // an empty string.
        boolean havePlay = Util.isAvilible(getApplicationContext(), appPackage);
        String finalAppPackage = appPackage;
        tvOk.setOnClickListener(v -> {
            String downUrl = data.getString("downUrl");
            if (havePlay) {// 如果存在应用市场
                // Opens this app's own market page, pinned to the store package the server named;
                // if starting it throws, for example with no matching activity, it falls back to
                // downUrl.
                try {
                    //动态获取应用市场
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // 如果不设置setPackage的话，就会弹出应用市场的列表项
                    it.setPackage(finalAppPackage);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri = Uri.parse(downUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            } else {
                // No store app found: open downUrl with any handler for ACTION_VIEW. The button
                // leaves the dialog open in every branch.
                Uri uri = Uri.parse(downUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        // Replaces any old lines with one TextView per text entry, using each entry's toString.
        updateInfoView.removeAllViews();
        for (Object o : text) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_update_app_info, null);
            textView.setText(o.toString());
            updateInfoView.addView(textView);
        }
    }
}
