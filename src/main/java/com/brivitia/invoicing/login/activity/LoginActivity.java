/*
 * Collects a phone number and a password, checks that neither is empty and that the agreement box
 * is ticked, then sends them to PasswordLoginPresenter as a username/password map. On a non-null
 * response it stores the user type, the join-agent flag when present and the user bean, then
 * initialises the token and reports the user id to MPLogger. It then routes to the main screen,
 * posts EVENT_LOGIN on EventBus and finishes. A text watcher restyles the login button while the
 * phone field has text, back must be pressed twice within WAIT_TIME to close, and the two
 * agreement links open a web route through clickPrivacy.
 */
package com.brivitia.invoicing.login.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseMVPActivity;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.mpaas.mas.adapter.api.MPLogger;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.event.EventConstant;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;
import com.brivitia.invoicing.login.contract.PasswordLoginContract;
import com.brivitia.invoicing.login.presenter.PasswordLoginPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */
public class LoginActivity extends
        BaseMVPActivity<PasswordLoginPresenter>
        implements PasswordLoginContract.View {

    @BindView(R.id.textview_code_tip)
    TextView textviewCodeTip;
    @BindView(R.id.verification_code_login)
    TextView verificationCodeLogin;
    @BindView(R.id.edittext_phone)
    EditText edittextPhone;
    @BindView(R.id.img_yes)
    ImageView imgYes;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.edittext_password)
    EditText edittextPassword;
    @BindView(R.id.button_get_code)
    Button buttonGetCode;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.loginxieyi)
    TextView loginxieyi;
    @BindView(R.id.ysxiey)
    TextView loginyinsi;
    @BindView(R.id.mRb)
    CheckBox mCb;

    /**
     * Set to this activity in initInjector; passed as the context to SPUtils.putUser.
     */
    private LoginActivity mContext;
    //密码
    private String password;
    //用户名
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        mContext = this;
        mPresenter = new PasswordLoginPresenter();
    }

    @Override
    protected void initView() {
        initListener();
    }

    private void initListener() {

        // Only afterTextChanged acts. It reads the field itself, so any change, setText from
        // img_no included, restyles the button.
        edittextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With text, the button gets its active background and white text and the clear
                // icon imgNo shows; imgYes stays hidden in both branches.
                if (edittextPhone.getText().length() > 0) {
                    buttonLogin.setBackgroundResource(R.drawable.shape_login_button_bg_fe0135_22);
                    buttonLogin.setTextColor(getResources().getColor(R.color.white));
                    imgNo.setVisibility(View.VISIBLE);
                    imgYes.setVisibility(View.INVISIBLE);
                } else {
                    imgNo.setVisibility(View.INVISIBLE);
                    imgYes.setVisibility(View.INVISIBLE);
                    buttonLogin.setBackgroundResource(R.drawable.shape_login_button_bg_cfcfcf_22);
                    buttonLogin.setTextColor(getResources().getColor(R.color.tab_normal_color));
                }
            }
        });

    }


    /**
     * One handler for every listed id, dispatched by view id; the view binding attaches each of
     * these views to it.
     */
    @OnClick({R.id.img_yes, R.id.verification_code_login, R.id.button_get_code, R.id.img_no, R.id.button_login,R.id.loginxieyi,R.id.ysxiey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code_login: //控制登录方式跳转
                // greenChannel makes ARouter skip its interceptors for this route, and the current
                // screen is finished after navigating.
                ARouter.getInstance()
                        .build("/login/PswLogin")
                        .greenChannel()
                        .navigation();
                finish();
                break;
            //协议
            case R.id.loginxieyi:
                // loginxieyi passes 2 and ysxiey passes 1 to pick the page clickPrivacy opens.
                clickPrivacy( 2 );
                break;
            case R.id.ysxiey:
                clickPrivacy( 1 );
                break;
            case R.id.button_get_code:
                // Requires exactly 11 characters: a 10-digit entry shows the toast and returns.
                // When the check passes, only the phone field's clickability changes.
                if (edittextPhone.getText().toString().isEmpty() || edittextPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort(getString(R.string.please_enter_corrent_phone_number));
                    return;
                }
                edittextPhone.setClickable(false);
                break;
            case R.id.img_no:
                // Clearing the field fires the text watcher, which hides the clear icon and greys
                // the login button.
                edittextPhone.setText("");
                break;
            //密码登录
            case R.id.button_login:
                // Captured into fields because initMap reads these fields, not the views.
                username = edittextPhone.getText().toString();
                password = edittextPassword.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                // The request goes out only with the agreement box ticked; otherwise a toast and
                // nothing else.
                if(mCb.isChecked()){
                    mPresenter.getPasswordLogin(initMap());
                }else{
                    ToastUtils.showShort("请阅读同意");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that did not close the screen; it starts at 0, so the first
     * press always falls outside WAIT_TIME.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;//再按一次的间隔

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses at t and t+1500 ms close the screen; presses at t and t+2500 ms only reset
            // the timer to the second press.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                com.example.baselib.utils.utils.ToastUtils.show(getApplicationContext(), "再按一次退出应用");
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request body with the keys username and password, filled from the captured fields.
     */
    private Map<String, Object> initMap() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("username", username);
        map.put("password", password);
        return map;
    }


    /**
     * Restores clickability that a button_get_code click may have turned off.
     */
    @Override
    public void onError(String error) {
        edittextPhone.setClickable(true);
    }

    @Override
    public void onPasswordLogin(VerificationMobileLoginBean mobileLoginBean) {
        edittextPhone.setClickable(true);
        // A null response leaves the screen open with no message.
        if (mobileLoginBean != null) {
            SPUtils.putParam(this,"user_type",mobileLoginBean.getIdentity());
            if (!TextUtils.isEmpty(mobileLoginBean.getIs_join_agent())) {
                SPUtils.putParam(this,"is_join_agent",mobileLoginBean.getIs_join_agent());
            }
            SPUtils.putUser(mContext, mobileLoginBean);
            TokenUtils.getInstance().initAuthorization();
            // The user id sent to MPLogger is read from TokenUtils after initAuthorization has
            // run.
            MPLogger.setUserId(TokenUtils.getInstance().getUserId());
            MPLogger.reportUserLogin(TokenUtils.getInstance().getUserId());
            ARouter.getInstance().build("/main/mainApp").greenChannel()
                    .navigation();
            // Posted after navigation starts and before finish, for subscribers that listen for
            // the login tag.
            EventBus.getDefault().post(new Message(EventConstant.EVENT_LOGIN));

            finish();
        }
    }

    /****参数 1 是隐私政策，其他为用户协议*********/
    public static void clickPrivacy( int index) {
        if (index == 1) {
            ARouter.getInstance()
                    .build("/main/ZdWebAct")
                    .withString("title", "隐私政策")
                    .withString("webUrl", "https://m.app-vendor.example/page/Agreement/PrivacyPolicyJxc.html")
                    .greenChannel()
                    .navigation();
        } else {
            ARouter.getInstance().build("/main/ZdWebAct")
                    .withString("title", "用户协议")
                    .withString("webUrl", "https://m.app-vendor.example/page/Agreement/CustomerPolicy.html")
                    .greenChannel()
                    .navigation();
        }
    }
}
