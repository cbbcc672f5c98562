/*
 * Signs a user in with a phone number and a code sent by text message. Asking for a code checks
 * the number's length, disables the code button and calls the presenter; onSendSucceed starts the
 * countdown, while onError enables the button again. Logging in sends phone and code;
 * onGetMobileSucceed stores the user in SPUtils, sets up TokenUtils, reports the user id to
 * MPLogger, opens the main screen, posts a login event and closes this screen.
 */
package com.brivitia.invoicing.login.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseMVPActivity;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.utils.utils.Util;
import com.mpaas.mas.adapter.api.MPLogger;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.event.EventConstant;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;
import com.brivitia.invoicing.login.contract.VerificationLoginContract;
import com.brivitia.invoicing.login.presenter.VerificationLoginPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录: the screen a logged-out start shows ("/login/PswLogin").
 */
public class VerificationLoginActivity extends BaseMVPActivity<VerificationLoginPresenter> implements VerificationLoginContract.View {

    private EditText edittextPhone;
    private EditText edittextCode;
    private AppCompatTextView buttonGetCode;
    /**
     * Built by the base library's Util with the code button; started only after a successful send
     * and cancelled in onDestroy.
     */
    private CountDownTimer countTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_login;
    }

    @Override
    protected void initInjector() {
        mPresenter = new VerificationLoginPresenter();
    }

    @Override
    protected void initView() {
        edittextPhone = findViewById(R.id.edittext_phone);
        edittextCode = findViewById(R.id.edittext_code);
        buttonGetCode = findViewById(R.id.button_get_code);
        countTimer = Util.getInstance().getCountTimer(buttonGetCode);
        buttonGetCode.setOnClickListener(v -> {
            // isPhoneTyped shows its own toast, so the handler only returns.
            if (!isPhoneTyped()) return;
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("mobile", edittextPhone.getText().toString());
            // Disabled before the request so repeated taps cannot send several codes; onError is
            // the only place in this class that turns it back on.
            buttonGetCode.setClickable(false);
            mPresenter.sendVerificationCode(map);
        });
        findViewById(R.id.button_login).setOnClickListener(v -> {
            if (!isPhoneTyped()) return;
            // An empty code field stops the request, but a code of only spaces passes this check.
            if (TextUtils.isEmpty(edittextCode.getText())) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("mobile", edittextPhone.getText().toString());
            map.put("code", edittextCode.getText().toString());
            mPresenter.getMobileLogin(map);
        });
        findViewById(R.id.password_login).setOnClickListener(v -> {
            // "/login/VerificationLoginActivity" is the password login (LoginActivity).
            ARouter.getInstance().build("/login/VerificationLoginActivity").greenChannel().navigation();
            // Closing this screen means back from the password login does not return here.
            finish();
        });
    }

    private boolean isPhoneTyped() {
        // Checks only the length: any 11 characters pass, while a 10-digit entry shows the toast.
        if (edittextPhone.getText().length() != 11) {
            ToastUtils.showShort(getString(R.string.please_enter_corrent_phone_number));
            return false;
        }
        return true;
    }

    @Override
    public void onSendSucceed(String msg) {
        ToastUtils.showShort(msg);
        // The countdown starts only once the send is confirmed.
        countTimer.start();
    }

    @Override
    public void onGetMobileSucceed(VerificationMobileLoginBean bean) {
        // A null bean does nothing: no navigation and no message, so the user stays on this
        // screen.
        if (bean != null) {
            SPUtils.putParam(this, "user_type", bean.getIdentity());
            // Stored only when non-empty, so an earlier stored value stays in place otherwise.
            if (!TextUtils.isEmpty(bean.getIs_join_agent())) {
                SPUtils.putParam(this, "is_join_agent", bean.getIs_join_agent());
            }
            // putUser runs before TokenUtils is used, and the ids reported to MPLogger come from
            // TokenUtils rather than from the bean.
            SPUtils.putUser(this, bean);
            TokenUtils.getInstance().initAuthorization();
            MPLogger.setUserId(TokenUtils.getInstance().getUserId());
            MPLogger.reportUserLogin(TokenUtils.getInstance().getUserId());
            ARouter.getInstance().build("/main/mainApp").greenChannel().navigation();
            // The EVENT_LOGIN message goes to any EventBus subscribers, apart from the navigation
            // to /main/mainApp.
            EventBus.getDefault().post(new Message(EventConstant.EVENT_LOGIN));
            finish();
        }
    }

    @Override
    public void onError(String error) {
        // Only re-enables the code button; no error text is shown here, and the login button was
        // never disabled.
        buttonGetCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against the button after the screen is gone.
        countTimer.cancel();
        super.onDestroy();
    }
}
