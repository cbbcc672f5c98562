/*
 * A centered dialog with two actions on phone, which is fixed at construction. The send link calls
 * YsApi.getVerifyCode with the current authorization and, on success, starts a countdown on the
 * link itself. Confirm sends mobile, code and password to setBalancePwd and, on success, gives
 * that password to the DismissCallBack and closes. Both onFailure handlers are empty, so a failed
 * request leaves the dialog open with its input intact.
 */
package com.brivarel.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base_module.utils.ToastUtil;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.example.baselib.utils.utils.CountDownTimerUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivarel.pay.R;
import com.brivarel.pay.api.YsApi;

import java.util.HashMap;

/**
 * 设置支付密码：给 phone 发短信验证码，凭验证码设置密码，成功后把新密码交回支付弹窗
 */
public class PassWordMsgCodeDialog extends CenterPopupView {
    private final String phone;
    /**
     * PassWordInputAndForgetDialog passes its own CallBack here. The success handler calls it
     * without a null check.
     */
    private DismissCallBack payCallBack;

    public PassWordMsgCodeDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    public void setPayCallBack(DismissCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pass_word_msg_code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvSendCode = findViewById(R.id.tv_send_code);
        EditText etCode = findViewById(R.id.et_code);
        EditText etPassword = findViewById(R.id.et_password);
        tvSendCode.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            YsApi.getInstance().getVerifyCode(TokenUtils.getInstance().getAuthorization(), map).subscribe(new LoadingSubscribe<JSONObject>(null) {
                @Override
                public void onResponse(JSONObject response) {
                    ToastUtil.show(getContext(), "发送成功");
                    new CountDownTimerUtils(tvSendCode, 60000, 1000).start();
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // Both fields are trimmed first, so whitespace-only input counts as empty and no
            // request is sent.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                ToastUtil.show(getContext(), "请输入验证码和支付密码");
                return;
            }
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("mobile", phone);
            map.put("code", code);
            map.put("password", password);
            YsApi.getInstance().setBalancePwd(map).subscribe(new LoadingSubscribe<JSONObject>(null) {
                @Override
                public void onResponse(JSONObject response) {
                    ToastUtil.show(getContext(), "设置成功");
                    // Reports the password captured at the click, so any edits made while the
                    // request was in flight are not what the callback receives.
                    payCallBack.onCallBackPassWord(password);
                    dismiss();
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        });
    }
}
