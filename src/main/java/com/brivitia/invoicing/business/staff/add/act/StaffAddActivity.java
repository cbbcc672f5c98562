/*
 * Form for adding a staff member from a phone number, SMS code, name, ID number and position.
 * Every edit in these fields re-checks whether all five are filled and the phone has exactly 11
 * characters, and only then enables the create button. Code requests and submission go through
 * StaffPresenter. The presenter answers through responseStaffAdd, onError and onSendSucceed; the
 * last one starts a 60-second countdown that swaps the code button for a timer label. Changing the
 * phone empties the code field.
 */
package com.brivitia.invoicing.business.staff.add.act;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.staff.add.contract.StaffContract;
import com.brivitia.invoicing.business.staff.add.presenter.StaffPresenter;

import java.util.Map;

/**
 * 员工添加页面
 */
public class StaffAddActivity extends BaseTitleMVPActivity<StaffPresenter> implements StaffContract.View, TextWatcher {

    @BindView(R.id.mphone_et)
    EditText mMphoneEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.button_get_code)
    Button mButtonGetCode;
    @BindView(R.id.textview_time)
    TextView mTextviewTime;
    @BindView(R.id.mname_et)
    EditText mMnameEt;
    @BindView(R.id.idcard_et)
    EditText mIdcardEt;
    @BindView(R.id.position_et)
    EditText mPositionEt;
    @BindView(R.id.create_tv)
    TextView mCreateTv;


    private String mobile;//手机号码
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    @Override
    protected void initInjector() {
        mPresenter = new StaffPresenter();
    }


    @Override
    protected void initView() {

        // The activity watches all five fields itself, so afterTextChanged re-evaluates the create
        // button after any edit.
        mMphoneEt.addTextChangedListener(this);
        mCodeEt.addTextChangedListener(this);
        mMnameEt.addTextChangedListener(this);
        mIdcardEt.addTextChangedListener(this);
        mPositionEt.addTextChangedListener(this);


        mButtonGetCode.setOnClickListener(this);
        mButtonGetCode.setClickable(true);
        mCreateTv.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the create button is disabled after it;
        // afterTextChanged enables it later.
        mCreateTv.setClickable(false);

        // Clearing the code whenever the phone changes keeps a code from being submitted with a
        // different number. The clearing also fires afterTextChanged on the code field, which
        // disables create again.
        mMphoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCodeEt.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_add;
    }


    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("新增员工");
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button_get_code:
                // An empty phone shows a prompt and returns before the length check.
                if (TextUtils.isEmpty(mMphoneEt.getText())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Only the length is checked: ten characters gets the "correct phone number"
                // toast, and eleven of any characters is sent.
                if (mMphoneEt.getText().toString().length() == 11) {
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("mobile", mMphoneEt.getText().toString());
                    mPresenter.sendVerificationCode(map);
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;

            // Values are passed as typed, untrimmed; the only gate is the button's clickable state
            // set by afterTextChanged.
            case R.id.create_tv:
                String phone = mMphoneEt.getText().toString();
                String code = mCodeEt.getText().toString();
                String name = mMnameEt.getText().toString();
                String idNumber = mIdcardEt.getText().toString();
                String position = mPositionEt.getText().toString();
                mPresenter.requestStaffAdd(phone, code, name, idNumber, position);
                break;

            // Any other clicked view id closes the screen.
            default:
                finish();
                break;
        }
    }

    private Map<String, Object> initVerificationCodeMap() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        return map;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The condition requires every field to be non-empty and the phone to be exactly 11
     * characters. For example, a 10-character phone with all other fields filled leaves create
     * grey and unclickable.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (
                !TextUtils.isEmpty(mMphoneEt.getText().toString())
                        && mMphoneEt.getText().toString().length() == 11
                        && !TextUtils.isEmpty(mCodeEt.getText().toString())
                        && !TextUtils.isEmpty(mMnameEt.getText().toString())
                        && !TextUtils.isEmpty(mIdcardEt.getText().toString())
                        && !TextUtils.isEmpty(mPositionEt.getText().toString())

        ) {
            mCreateTv.setBackgroundResource(R.drawable.bg_mine_person2);
            mCreateTv.setClickable(true);
        } else {
            mCreateTv.setBackgroundResource(R.drawable.shape_login_button_bg_cfcfcf_22);
            mCreateTv.setClickable(false);
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Runs 60000 ms in 1000 ms steps. Each tick hides the code button and shows whole seconds
        // left by integer division, so 59400 ms shows "59s".
        timer = new CountDownTimer(60000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTextviewTime.setVisibility(View.VISIBLE);
                mButtonGetCode.setVisibility(View.GONE);
                mTextviewTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When time runs out, the code button returns so a new code can be requested.
                mTextviewTime.setVisibility(View.GONE);
                mButtonGetCode.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever sent. Cancelling stops ticks from touching views after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void responseStaffAdd() {
        Toast.makeText(this, "新增成功", Toast.LENGTH_SHORT).show();
        // The screen closes once the presenter confirms the staff member was added.
        finish();
    }

    @Override
    public void onError(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendSucceed(String msg) {
        // The countdown starts only when the presenter reports the code was sent, not when the
        // button is tapped; msg is not shown.
        countDown();
    }

}
