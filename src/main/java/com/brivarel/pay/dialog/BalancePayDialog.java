/*
 * Center popup that confirms a balance payment with an SMS code. On creation it shows the
 * builder's total fee and sends a code to the given mobile number. It also starts a resend
 * countdown. Confirm first checks the entered code with the server; only a passing check leads to
 * the balance-pay request for the builder's order number. The outcome goes to the optional
 * IPayCallBack, and both outcomes close the dialog. Amount and order number are read from the
 * YsPayUtil singleton's pay builder, so that builder must be filled before the dialog is shown.
 */
package com.brivarel.pay.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base_module.utils.ToastUtil;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.state.YsStateView;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.example.baselib.utils.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivarel.pay.R;
import com.brivarel.pay.YsPayUtil;
import com.brivarel.pay.api.YsApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class BalancePayDialog extends CenterPopupView {
    /**
     * Optional listener; every use is null-checked, so without it the dialog still pays and shows
     * toasts but reports nothing.
     */
    IPayCallBack iPayCallBack;

    String mobile;

    TextView tv_countdown, tv_money;
    EditText et_code;
    TextView tv_cancel;
    TextView tv_confirm;
    /**
     * Non-null while a countdown runs; initCountDown uses this to refuse starting a second timer.
     */
    private Disposable countdownDisposable;
    YsStateView stateView;

    public BalancePayDialog(Context context, String mobile) {
        super(context);
        this.mobile = mobile;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_balance_pay_dialog;
    }

    public void setIPayCallBack(IPayCallBack iPayCallBack) {
        this.iPayCallBack = iPayCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        stateView = YsStateView.inject(this);
        tv_countdown = findViewById(R.id.tv_countdown);
        tv_money = findViewById(R.id.tv_money);
        et_code = findViewById(R.id.et_code);
        tv_cancel = findViewById(R.id.tv_cancle);
        tv_confirm = findViewById(R.id.tv_confirm);

        // The total fee is spliced unescaped into HTML markup, and Html.fromHtml renders it in
        // red.
        String html = "您将使用 <font color=" + "'" + "#FF4B48" + "'" + ">" + " “" + YsPayUtil.getInstance().getPayBuilder().getTotalFee() + "”" + " </font> 余额购买商品";
        tv_money.setText(Html.fromHtml(html));


        tv_confirm.setOnClickListener(v -> {
            // The emptiness check uses the untrimmed text, so a whitespace-only entry passes and
            // an empty trimmed code is sent.
            if (TextUtils.isEmpty(et_code.getText().toString())) {
                ToastUtil.show(et_code.getContext(), "请输入验证码");
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", mobile);
                map.put("code", et_code.getText().toString().trim());
                // Payment starts only after the server accepts the code; the empty failure handler
                // leaves the dialog open for another try.
                YsApi.getInstance().checkCode(map).compose(RxSchedulers.applySchedulers()).subscribe(new LoadingSubscribe<JSONObject>(stateView) {
                    @Override
                    public void onResponse(JSONObject response) {
                        startPay();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismissAnimation();
            }
        });

        tv_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot fire several sends before the response
                // arrives.
                tv_countdown.setClickable(false);
                sendCode();
            }
        });

        // The first code goes out automatically as soon as the dialog is built.
        sendCode();
    }

    //余额支付
    final void startPay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", YsPayUtil.getInstance().getPayBuilder().getOrderSn());
        map.put("payType", 5);
        // Success calls onBalancePay, failure startBalancePayFail; both close the dialog.
        YsApi.getInstance().balancePay(map).compose(RxSchedulers.applySchedulers()).subscribe(new LoadingSubscribe<JSONObject>(stateView) {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.show(getContext(), "支付成功");
                if (iPayCallBack != null) {
                    iPayCallBack.onBalancePay();
                }
                doDismissAnimation();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getContext(), msg);
                if (iPayCallBack != null) {
                    iPayCallBack.startBalancePayFail();
                }
                doDismissAnimation();
            }
        });
    }

    //发送验证码
    private void sendCode() {
        YsApi.getInstance().sendVerify(mobile).compose(RxSchedulers.applySchedulers()).subscribe(new LoadingSubscribe<JSONObject>(stateView) {
            @Override
            public void onResponse(JSONObject response) {
                // A success and a failure both lock resend and start the countdown, so a failed
                // send still waits out the timer.
                tv_countdown.setClickable(false);
                initCountDown();
                ToastUtils.show(getContext(), "发送成功");
            }

            @Override
            public void onFailure(String msg) {
                tv_countdown.setClickable(false);
                initCountDown();

            }
        });

    }

    //发送验证码倒计时
    private void initCountDown() {
        if (countdownDisposable == null) {
            long sumdown = 60;
            // Emits 0 through 59, the first at once and then one per second, and completes after
            // about 59 seconds. Because of the aLong > 1 check, ticks 0 and 1 leave the text
            // unchanged. At tick 2 it shows 再次发送58s, and the last tick, 59, shows 1s.
            countdownDisposable = Flowable.intervalRange(0, sumdown, 0, 1,
                    TimeUnit.SECONDS).observeOn(
                    AndroidSchedulers.mainThread()).doOnNext(aLong -> {
                if (aLong > 1) {
                    tv_countdown.setText("再次发送" + (sumdown - aLong) + "s");
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    tv_countdown.setText("重新发送");
                    tv_countdown.setClickable(true);
                    // Clearing the reference lets the next send start a fresh countdown.
                    countdownDisposable = null;
                }
            }).subscribe();
        }
    }

    /**
     * Runs the base dismissal first, then tears down any countdown still running.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing stops the timer so it no longer updates the views after dismissal; resend is
        // then open again, as when the countdown completes.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
            tv_countdown.setText("重新发送");
            tv_countdown.setClickable(true);
        }
    }
}
