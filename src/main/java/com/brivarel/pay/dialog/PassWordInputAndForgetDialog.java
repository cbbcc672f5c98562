/*
 * A centered XPopup dialog that reports to one CallBack. Every edit after the initial value goes
 * to enterPassWord. Confirm with a non-empty trimmed password calls onCallBackPassWord and then
 * closes the dialog. The forget link calls onClickForget, opens PassWordMsgCodeDialog with the
 * stored mobile and the same callback, then closes this dialog. setPayCallBack has to run before
 * the dialog is shown, because the listeners in onCreate use the field without a null check.
 */
package com.brivarel.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.baselib.base_module.utils.ToastUtil;
import com.example.baselib.utils.utils.SPUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivarel.pay.R;

/**
 * 输入支付密码：确定后把密码交给 CallBack；忘记密码时改用短信验证码重新设置
 */
public class PassWordInputAndForgetDialog extends CenterPopupView {

    /**
     * Extends DismissCallBack so that the same object can be handed on to PassWordMsgCodeDialog,
     * which only needs onCallBackPassWord.
     */
    public interface CallBack extends DismissCallBack {
        //输入中的密码
        void enterPassWord(String password);

        void onClickForget();
    }

    private CallBack payCallBack;

    public PassWordInputAndForgetDialog(Context context) {
        super(context);
    }

    public void setPayCallBack(CallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pass_word_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etPassword = findViewById(R.id.et_password);
        RxTextView.textChanges(etPassword).skipInitialValue().subscribe(text -> payCallBack.enterPassWord(text.toString()));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(getContext(), "请输入支付密码");
                return;
            }
            payCallBack.onCallBackPassWord(password);
            dismiss();
        });
        findViewById(R.id.tv_forget).setOnClickListener(v -> {
            payCallBack.onClickForget();
            PassWordMsgCodeDialog passWordMsgCodeDialog = new PassWordMsgCodeDialog(getContext(), (String) SPUtils.getParam(getContext(), "mobile", ""));
            passWordMsgCodeDialog.setPayCallBack(payCallBack);
            new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(passWordMsgCodeDialog).show();
            dismiss();
        });
    }
}
