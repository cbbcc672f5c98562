/*
 * Shows a bottom sheet where the user picks a payment method and starts payment. On creation it
 * reads the shared pay builder from YsPayUtil to get the first selection, which rows are shown,
 * the balance text and the total fee. Tapping a row checks its button in PayRadioGroup, and that
 * group's listener updates payType. The pay button passes payType to startPay. Codes 1 and 2 go
 * straight to IPayCallBack, 3 opens a password dialog that reports back through
 * onCallBackPassWord, and 5 opens BalancePayDialog with the same callback. setIPayCallBack has to
 * be called before the user taps pay, or nothing happens.
 */
package com.brivarel.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.SPUtils;
import com.github.nukc.stateview.StateView;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.brivarel.pay.R;
import com.brivarel.pay.YsPayUtil;
import com.brivarel.pay.view.PayRadioGroup;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Implements the password dialog callback so those dialogs can hand the entered password back to
 * this sheet.
 */
public class YsPayDialog extends BottomPopupView implements DismissCallBack, PassWordInputAndForgetDialog.CallBack {

    private PayRadioGroup mPayRadioGroup;
    private LinearLayout mRlWxSelect;
    private RadioButton mRbWxSelect;
    private LinearLayout mRlZfbSelect;
    private RadioButton mRbZfbSelect;
    private LinearLayout mRlYeSelect;
    private RadioButton mRbYeSelect;
    private LinearLayout mRlYeSelect_hlhw;
    private RadioButton mRbYeSelect_hlhw;
    private TextView mTvGoPay;
    private TextView mTvClose;
    private TextView mTvBalance;
    private TextView mTvYeTitle;
    /**
     * Divider whose visibility follows the first balance row only, not the second one.
     */
    private View v_line;
    // 1 = WeChat, 2 = Alipay, 3 = balance, 5 = second balance option
    private int payType = 1;

    public YsPayDialog(Context context) {
        super(context);
    }

    /**
     * Receives the chosen method, the password and cancellation. While it is null, pay does
     * nothing and close only dismisses.
     */
    IPayCallBack iPayCallBack;

    public void setIPayCallBack(IPayCallBack iPayCallBack) {
        this.iPayCallBack = iPayCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_pay;
    }

    @Override
    protected void onCreate() {
        StateView.inject(this);
        // The starting code comes from the builder. A value other than 1, 2, 3 or 5 checks no
        // button, and pay then does nothing until the user picks a row.
        payType = YsPayUtil.getInstance().getPayBuilder().getPayType();
        mTvClose = findViewById(R.id.tv_close);
        mRbWxSelect = findViewById(R.id.rb_wx_select);
        mRlWxSelect = findViewById(R.id.rl_wx_select);
        mRbZfbSelect = findViewById(R.id.rb_zfb_select);
        mRlZfbSelect = findViewById(R.id.rl_zfb_select);
        mTvYeTitle = findViewById(R.id.tv_ye_title);
        mTvBalance = findViewById(R.id.tv_balance);
        v_line = findViewById(R.id.v_line);
        // When the builder has no balance string, the layout's default text stays.
        if (!TextUtils.isEmpty(YsPayUtil.getInstance().getPayBuilder().getBalanceMoney()))
            mTvBalance.setText("(剩余:" + YsPayUtil.getInstance().getPayBuilder().getBalanceMoney() + ")");
        mRbYeSelect = findViewById(R.id.rb_ye_select);
        mRlYeSelect = findViewById(R.id.rl_ye_select);
        mRbYeSelect_hlhw = findViewById(R.id.rb_ye_select_hlhw);
        mRlYeSelect_hlhw = findViewById(R.id.rl_ye_select_hlhw);
        mPayRadioGroup = findViewById(R.id.pay_radio_group);
        mTvGoPay = findViewById(R.id.tv_go_pay);
        // The fee is added after the yuan sign as given, for example "12.50" becomes "去支付¥12.50";
        // an empty fee leaves the plain label.
        if (TextUtils.isEmpty(YsPayUtil.getInstance().getPayBuilder().getTotalFee())) {
            mTvGoPay.setText("去支付");
        } else {
            mTvGoPay.setText("去支付¥" + YsPayUtil.getInstance().getPayBuilder().getTotalFee());
        }
        mRlWxSelect.setVisibility(YsPayUtil.getInstance().getPayBuilder().isOpenWeChat() ? View.VISIBLE : View.GONE);
        mRlZfbSelect.setVisibility(YsPayUtil.getInstance().getPayBuilder().isOpenAliPay() ? View.VISIBLE : View.GONE);
        mRlYeSelect.setVisibility(YsPayUtil.getInstance().getPayBuilder().isOpenBalance() ? View.VISIBLE : View.GONE);
        mRlYeSelect_hlhw.setVisibility(YsPayUtil.getInstance().getPayBuilder().isOpenBalance_hlhw() ? View.VISIBLE : View.GONE);
        v_line.setVisibility(YsPayUtil.getInstance().getPayBuilder().isOpenBalance() ? View.VISIBLE : View.GONE);
        // Listeners are attached before the initial button is checked below.
        initClick();
        if (payType == 1) {
            mRbWxSelect.setChecked(true);
        } else if (payType == 2) {
            mRbZfbSelect.setChecked(true);
        } else if (payType == 3) {
            mRbYeSelect.setChecked(true);
        } else if (payType == 5) {
            mRbYeSelect_hlhw.setChecked(true);
        }
    }

    private void initClick() {
        // throttleFirst drops taps within 2 seconds after a handled tap, so a double tap cannot
        // report cancelPay twice; the other buttons work the same way.
        RxView.clicks(mTvClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                doDismissAnimation();
                if (iPayCallBack != null) {
                    iPayCallBack.cancelPay();
                }
            }
        });


        // After onCreate this listener is the only place payType changes; an id it does not
        // recognise leaves the previous code.
        mPayRadioGroup.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wx_select) {
                    payType = 1;
                } else if (checkedId == R.id.rb_zfb_select) {
                    payType = 2;
                } else if (checkedId == R.id.rb_ye_select) {
                    payType = 3;
                } else if (checkedId == R.id.rb_ye_select_hlhw) {
                    payType = 5;
                }
            }
        });

        // payType is read at tap time, so it reflects the last row the group reported.
        RxView.clicks(mTvGoPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startPay(payType);
            }
        });

        // Row taps go through the group rather than the button, so the group's listener is what
        // records the choice.
        RxView.clicks(mRlWxSelect).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                mPayRadioGroup.check(R.id.rb_wx_select);
            }
        });

        RxView.clicks(mRlZfbSelect).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                mPayRadioGroup.check(R.id.rb_zfb_select);
            }
        });

        RxView.clicks(mRlYeSelect).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                mPayRadioGroup.check(R.id.rb_ye_select);
            }
        });

        RxView.clicks(mRlYeSelect_hlhw).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                mPayRadioGroup.check(R.id.rb_ye_select_hlhw);
            }
        });

    }


    /**
     * Codes 1 and 2 are passed on and the sheet closes. For code 3 with a password set and for
     * code 5, the sheet stays open behind the new dialog. For code 3 without a password, it closes
     * once the code dialog is shown.
     */
    private void startPay(int payType) {
        if (iPayCallBack == null) return;
        if (payType == 1) {
            iPayCallBack.startPay(1);
            doDismissAnimation();
        } else if (payType == 2) {
            iPayCallBack.startPay(2);
            doDismissAnimation();
        } else if (payType == 3) {
            // With no balance password: show a toast, store "isNeedWord" = "1", read the stored
            // "mobile" (empty by default), and open the SMS code dialog with this sheet as its
            // callback.
            if (!YsPayUtil.getInstance().getPayBuilder().getBalancePassword()) {
                ToastUtils.showShort("您暂未设置过密码，请设置密码");
                SPUtils.putParam(LibApp.getInstance(), "isNeedWord", "1");
                String phone = (String) SPUtils.getParam(getContext(), "mobile", "");
                PassWordMsgCodeDialog passWordMsgCodeDialog = new PassWordMsgCodeDialog(getContext(), phone);
                passWordMsgCodeDialog.setPayCallBack(this);
                new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(passWordMsgCodeDialog).show();
                doDismissAnimation();
            } else {
                PassWordInputAndForgetDialog inputPassDialog = new PassWordInputAndForgetDialog(getContext());
                inputPassDialog.setPayCallBack(this);
                new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(inputPassDialog).show();
            }
        } else if (payType == 5) {
            // Unlike code 3, the phone number comes from the builder rather than from stored
            // preferences, and the caller's callback is passed on directly.
            BalancePayDialog balancePayDialog = new BalancePayDialog(getContext(), YsPayUtil.getInstance().getPayBuilder().getMobile());
            balancePayDialog.setIPayCallBack(iPayCallBack);
            new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(balancePayDialog).show();
        }
    }

    /**
     * This callback and onClickForget take no action; only onCallBackPassWord forwards anything.
     */
    @Override
    public void enterPassWord(String password) {

    }

    @Override
    public void onClickForget() {

    }

    /**
     * Runs when a password dialog given this sheet as its callback returns a password. It forwards
     * the password and then closes the sheet.
     */
    @Override
    public void onCallBackPassWord(String password) {
        iPayCallBack.callBackPassword(password);
        dismiss();
    }
}
