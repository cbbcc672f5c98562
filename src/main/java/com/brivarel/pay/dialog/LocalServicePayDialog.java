/*
 * Shows a bottom popup where the user picks WeChat, Alipay or balance payment for a local-service
 * order, and then starts that payment. On creation it reads defaults from the shared pay builder
 * held by LocalServicePayUtil. It then asks the server which pay modes are open for the module and
 * keeps one mode bean for each method; payType and currentPayBean together record the current
 * choice. WeChat and Alipay go through requestPayParams, or through getPayModel when an order must
 * be created first, and end in the IPayService found through ARouter. Balance pay opens a password
 * popup whose result comes back through onCallBackPassword into balancePay, and outcomes are
 * reported to the ILocalServicePayCallBack.
 */
package com.brivarel.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.LibApp;
import com.example.baselib.state.YsStateView;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.example.baselib.utils.utils.AESUtils;
import com.example.baselib.utils.utils.SPUtils;
import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.brivarel.pay.LocalServicePayUtil;
import com.brivarel.pay.R;
import com.brivarel.pay.api.YsApi;
import com.brivarel.pay.bean.AesOrderBean;
import com.brivarel.pay.bean.LocalServicePayParamsBean;
import com.brivarel.pay.bean.LocalServicePayVersionBean;
import com.brivarel.pay.localModuleConfig.LocalModuleConfig;
import com.brivarel.pay.view.PayRadioGroup;
import com.brivarel.router.service.IPayService;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LocalServicePayDialog extends BottomPopupView implements DismissCallBack, PassWordInputAndForgetDialog.CallBack {
    private RadioButton mRbWxSelect;
    private LinearLayout mRlWxSelect;
    private RadioButton mRbZfbSelect;
    private LinearLayout mRlZfbSelect;
    private TextView mTvBalance;
    private TextView mTvGoPay;
    private PayRadioGroup mPayRadioGroup;
    private TextView mTvClose;
    /**
     * Pay method code: 1 is WeChat, 2 is Alipay, 3 is balance. onCreate overwrites this initial
     * value from the builder, and the server's answer in getPayVersion overwrites it again.
     */
    private int payType = 1;
    /**
     * Must be set through setIPayCallBack before the user taps pay, because startPay returns early
     * while it is null.
     */
    ILocalServicePayCallBack iPayCallBack;
    private View v_line;
    private RadioButton mRbYeSelect;
    private LinearLayout mRlYeSelect;
    private YsStateView ysStateView;
    private LocalServicePayVersionBean.DataBean.ListBean balancePayBean;
    private LocalServicePayVersionBean.DataBean.ListBean weChatPayBean;
    private LocalServicePayVersionBean.DataBean.ListBean zfbPayBean;
    /**
     * Stays null until getPayVersion gets an answer, so the pay button does nothing before then.
     * After that, the radio group listener swaps it together with payType.
     */
    private LocalServicePayVersionBean.DataBean.ListBean currentPayBean;

    public LocalServicePayDialog(Context context) {
        super(context);
    }

    public void setIPayCallBack(ILocalServicePayCallBack iPayCallBack) {
        this.iPayCallBack = iPayCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_local_service;
    }


    @Override
    protected void onCreate() {
//        透明加载
        StateView.inject(this);

        // This state view is passed to every LoadingSubscribe below, so each request shows its
        // loading state inside the pay area.
        ysStateView = YsStateView.inject(findViewById(R.id.payLL));
        // Preselect from the builder so a choice is visible before the server says which modes are
        // open.
        payType = LocalServicePayUtil.getInstance().getPayBuilder().getPayType();

        mTvClose = findViewById(R.id.tv_close);
        mRbWxSelect = findViewById(R.id.rb_wx_select);
        mRlWxSelect = findViewById(R.id.rl_wx_select);
        mRbZfbSelect = findViewById(R.id.rb_zfb_select);
        mRlZfbSelect = findViewById(R.id.rl_zfb_select);
        mTvBalance = findViewById(R.id.tv_balance);
        v_line = findViewById(R.id.v_line);
        mRbYeSelect = findViewById(R.id.rb_ye_select);
        mRlYeSelect = findViewById(R.id.rl_ye_select);
        mPayRadioGroup = findViewById(R.id.pay_radio_group);
        mTvGoPay = findViewById(R.id.tv_go_pay);
        // An empty total fee gives the plain label. Otherwise the fee is appended as given, so
        // "12.50" shows "去支付¥12.50".
        if (TextUtils.isEmpty(LocalServicePayUtil.getInstance().getPayBuilder().getTotalFee())){
            mTvGoPay.setText("去支付");
        }else{
            mTvGoPay.setText("去支付¥"+LocalServicePayUtil.getInstance().getPayBuilder().getTotalFee());
        }
        initClick();

        // A builder value outside 1 to 3 leaves every button unchecked until the server answers.
        if (payType == 1) {
            mRbWxSelect.setChecked(true);
        } else if (payType == 2) {
            mRbZfbSelect.setChecked(true);
        } else if (payType == 3) {
            mRbYeSelect.setChecked(true);
        }
        //请求支付版本
        getPayVersion();
    }

    /**
     * Fetches the open pay modes for the builder's module. It stores the three mode beans, shows
     * only the rows that are open, and replaces the builder's preselection with the first open
     * mode in the order WeChat, Alipay, balance. A failure does nothing, which leaves
     * currentPayBean null and the pay button inert.
     */
    private void getPayVersion() {
        YsApi.getInstance().getLocalServicePayVersion( LocalServicePayUtil.getInstance().getPayBuilder().getModuleId())
                .subscribe(new LoadingSubscribe<LocalServicePayVersionBean.DataBean>(ysStateView) {
                    @Override
                    public void onResponse(LocalServicePayVersionBean.DataBean response) {
                        weChatPayBean = response.getWeChatPayBean();
                        balancePayBean = response.getBalancePayBean();
                        zfbPayBean = response.getZFBPayBean();
                        mRlWxSelect.setVisibility(response.isWeChatPayOpen()?View.VISIBLE:View.GONE);
                        mRlZfbSelect.setVisibility(response.isZFBPayOpen()?View.VISIBLE:View.GONE);
                        mRlYeSelect.setVisibility(response.isBalancePayOpen()?View.VISIBLE:View.GONE);
                        // The divider follows the balance row, so it disappears whenever that row
                        // does.
                        v_line.setVisibility(response.isBalancePayOpen()?View.VISIBLE:View.GONE);

                        // Example: WeChat closed and Alipay open gives payType 2 with the Alipay
                        // bean. When neither is open, the else branch picks balance without
                        // checking whether balance is open.
                        if (response.isWeChatPayOpen()){
                            payType = 1;
                            mRbWxSelect.setChecked(true);
                            currentPayBean = response.getWeChatPayBean();
                        }else if (response.isZFBPayOpen()){
                            payType = 2;
                            mRbZfbSelect.setChecked(true);
                            currentPayBean = response.getZFBPayBean();
                        }else{
                            payType = 3;
                            mRbYeSelect.setChecked(true);
                            currentPayBean = response.getBalancePayBean();
                        }
                        // The balance string goes into the builder whenever balance pay is open,
                        // but the "(剩余:…)" label is set only when that string is non-empty.
                        if (response.isBalancePayOpen()){
                            //余额
                            LocalServicePayUtil.getInstance().getPayBuilder().setBalanceMoney(response.getBalancePayBean().getBalance());
                            if (!TextUtils.isEmpty(response.getBalancePayBean().getBalance())){
                                mTvBalance.setText("(剩余:"+response.getBalancePayBean().getBalance()+")");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void initClick() {
        // throttleFirst drops any further taps within 2 seconds of an accepted one, so a quick
        // double tap cancels or pays only once.
        RxView.clicks(mTvClose)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    doDismissAnimation();
                    if (iPayCallBack != null) {
                        iPayCallBack.cancelPay();
                    }
                });

        // Keeps payType and currentPayBean in step with the checked button. An id that matches no
        // branch leaves both as they were.
        mPayRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_wx_select) {
                payType = 1;
                currentPayBean = weChatPayBean;
            } else if (checkedId == R.id.rb_zfb_select) {
                payType = 2;
                currentPayBean = zfbPayBean;
            } else if (checkedId == R.id.rb_ye_select) {
                payType = 3;
                currentPayBean = balancePayBean;
            }
        });

        // Reads the field payType at tap time, which reflects the latest radio selection.
        RxView.clicks(mTvGoPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    startPay(payType);
                });

        // The whole row is tappable. Checking through the group fires the listener above, so the
        // selection fields update as well.
        RxView.clicks(mRlWxSelect)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    mPayRadioGroup.check(R.id.rb_wx_select);
                });
        RxView.clicks(mRlZfbSelect)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    mPayRadioGroup.check(R.id.rb_zfb_select);
                });
        RxView.clicks(mRlYeSelect)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    mPayRadioGroup.check(R.id.rb_ye_select);
                });
    }

    /**
     * 开始支付
     *
     * @param payType 1 微信，2 支付宝，3 余额
     */
    private void startPay(int payType) {
        // Without the pay modes (not yet answered, or the request failed) there is nothing to pay with.
        if (iPayCallBack == null || currentPayBean == null) {
            return;
        }
        // For WeChat or Alipay, the callback is told first, then a minimum amount is enforced. For
        // example, a minimum of 10 and a fee of "5" make compareTo return 1, so a toast is shown
        // and no request is made. An empty fee skips the check, and a fee that is not a number
        // makes new BigDecimal throw.
        if (payType == 1 || payType == 2) {
            //判断是否最低充值
            iPayCallBack.startPay(payType);
            if (!TextUtils.isEmpty(LocalServicePayUtil.getInstance().getPayBuilder().getTotalFee())
                    && LocalServicePayUtil.getInstance().getPayBuilder().getMinPayMoney().compareTo(new BigDecimal(LocalServicePayUtil.getInstance().getPayBuilder().getTotalFee()))>0){
                ToastUtils.showShort("支付金额小于}"+LocalServicePayUtil.getInstance().getPayBuilder().getMinPayMoney()+"月");
                return;
            }
            requestPayParams();

        } else if (payType == 3) {
            // With no balance password set, the code stores isNeedWord as "1", opens the
            // message-code dialog for the saved mobile number and closes this popup. Otherwise the
            // password input popup opens on top, and this popup stays until onCallBackPassword.
            if (!LocalServicePayUtil.getInstance().getPayBuilder().getBalancePassword()) {
                ToastUtils.showShort("您暂未设置过密码，请设置密码");
                SPUtils.putParam(LibApp.getInstance(), "isNeedWord", "1");
                String mobile = (String) SPUtils.getParam(getContext(), "mobile", "");
                PassWordMsgCodeDialog passWordMsgCodeDialog = new PassWordMsgCodeDialog(getContext(), mobile);
                passWordMsgCodeDialog.setPayCallBack(this);
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .asCustom(passWordMsgCodeDialog)
                        .show();
                doDismissAnimation();
            }else{
                PassWordInputAndForgetDialog passWordInputAndForgetDialog = new PassWordInputAndForgetDialog(getContext());
                passWordInputAndForgetDialog.setPayCallBack(this);
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .asCustom(passWordInputAndForgetDialog)
                        .show();
            }
        }
    }

    /**
     * Non-native WeChat with payVersion above 1 uses the common pay service. The phone recharge
     * module always creates an order first through getPayModel, and video recharge does so only
     * when the builder has no order number. Any other module passes the builder's existing order
     * number straight to commonPay, and every other case requests pay parameters for
     * localServicePay.
     */
    private void requestPayParams() {
        //微信非原生且版本大于1时走通用支付
        if (payType==1 && currentPayBean.getPayVersion()>1 && currentPayBean.getIsOriginal()!=1){
            //没有订单号时先请求下单
            if(LocalServicePayUtil.getInstance().getPayBuilder().getModuleId()==LocalModuleConfig.MODULE_PHONE_RECHARGE || (LocalServicePayUtil.getInstance().getPayBuilder().getModuleId()==LocalModuleConfig.MODULE_VIDEO_RECHARGE && LocalServicePayUtil.getInstance().getPayBuilder().getOrderSn() ==null)){
                getPayModel();
            }else{
                IPayService iPayService = (IPayService) ARouter.getInstance().build("/pay/payService").navigation();
                iPayService.commonPay(getContext(),1, currentPayBean.getPayVersion(), LocalServicePayUtil.getInstance().getPayBuilder().getBusinessType(), LocalServicePayUtil.getInstance().getPayBuilder().getOrderSn());
            }
        
        } else {
            // The selected mode's fields and the module id are put into the map that the builder's
            // getParams returns, next to whatever business parameters it already holds.
            Map<String, Object> params = LocalServicePayUtil.getInstance().getPayBuilder().getParams();
            params.put("payType", currentPayBean.getPayType());
            params.put("isOriginal",currentPayBean.getIsOriginal());
            params.put("payVersion",currentPayBean.getPayVersion());
            params.put("moduleId",LocalServicePayUtil.getInstance().getPayBuilder().getModuleId());
            YsApi.getInstance().getLocalServicePayParams(params)
                    .subscribe(new LoadingSubscribe<LocalServicePayParamsBean>(ysStateView) {
                        @Override
                        public void onResponse(LocalServicePayParamsBean response) {
                            // The payment is handed off before the popup closes, so goToPay still
                            // has the context and currentPayBean.
                            goToPay(response);
                            doDismissAnimation();
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                        @Override
                        public void onFailureCode(String msg, int code) {
                            // An error with a code closes the popup and forwards both message and
                            // code. Plain onFailure does nothing.
                            doDismissAnimation();
                            iPayCallBack.onFailureCode(msg,code);
                        }
                    });
        }
    }

    /**
     * Sends the same parameters as the else branch of requestPayParams, but uses the response only
     * for the order number it creates. That number feeds commonPay and is then reported through
     * onGetOrderSn.
     */
    private void getPayModel() {
        Map<String, Object> params = LocalServicePayUtil.getInstance().getPayBuilder().getParams();
        params.put("payType", currentPayBean.getPayType());
        params.put("isOriginal",currentPayBean.getIsOriginal());
        params.put("payVersion",currentPayBean.getPayVersion());
        params.put("moduleId",LocalServicePayUtil.getInstance().getPayBuilder().getModuleId());
        YsApi.getInstance().getLocalServicePayParams(params)
                .subscribe(new LoadingSubscribe<LocalServicePayParamsBean>(ysStateView) {
                    @Override
                    public void onResponse(LocalServicePayParamsBean response) {
                        doDismissAnimation();
                        IPayService iPayService = (IPayService) ARouter.getInstance().build("/pay/payService").navigation();
                        iPayService.commonPay(getContext(),1, currentPayBean.getPayVersion(), LocalServicePayUtil.getInstance().getPayBuilder().getBusinessType(), response.getOrderSn());
                        iPayCallBack.onGetOrderSn(response.getOrderSn());
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                    @Override
                    public void onFailureCode(String msg, int code) {
                        doDismissAnimation();
                        iPayCallBack.onFailureCode(msg,code);
                    }
                });
    }

    /**
     * Reports the order number before launching payment, then hands the whole response, serialized
     * with Gson, to localServicePay together with payType and the selected mode's isOriginal and
     * payVersion.
     */
    private void goToPay(LocalServicePayParamsBean response) {
        iPayCallBack.onGetOrderSn(response.getOrderSn());
        IPayService iPayService = (IPayService) ARouter.getInstance().build("/pay/payService").navigation();
        iPayService.localServicePay(getContext(),payType, currentPayBean.getIsOriginal(), currentPayBean.getPayVersion(),new Gson().toJson(response));
    }

    @Override
    public void enterPassWord(String password) {

    }

    @Override
    public void onClickForget() {

    }

    /**
     * Reached from the password popup. The raw password goes to the callback, balancePay sends the
     * request, and dismiss() closes this popup without waiting for the response.
     */
    @Override
    public void onCallBackPassWord(String password) {
        iPayCallBack.callBackPassword(password);
        //余额支付
        balancePay(password);
        dismiss();
    }

    /**
     * 余额支付
     *
     * @param password 支付密码
     */
    private void balancePay(String password) {
        // The builder's order number and the password are serialized with fastjson and
        // AES-encrypted. If encrypt throws, or returns null so requireNonNull throws, the stack
        // trace is printed and encryptedData keeps its initial value.
        AesOrderBean aesOrderBean = new AesOrderBean();
        aesOrderBean.orderNo = LocalServicePayUtil.getInstance().getPayBuilder().getOrderSn();
        aesOrderBean.word = password;
        String jsonString = JSON.toJSONString(aesOrderBean);
        String encryptedData = "";
        try {
            encryptedData = Objects.requireNonNull(AESUtils.encrypt(jsonString, "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The IV constant from AESUtils travels in the request next to the ciphertext, and only
        // the mode fields and module id are added. This map does not include the builder's
        // getParams.
        map.put("iv", AESUtils.VIPARA);
        map.put("encryptedData", encryptedData);
        map.put("payType", currentPayBean.getPayType());
        map.put("isOriginal",currentPayBean.getIsOriginal());
        map.put("payVersion",currentPayBean.getPayVersion());
        map.put("moduleId",LocalServicePayUtil.getInstance().getPayBuilder().getModuleId());
        YsApi.getInstance().getLocalServicePayParams(map)
                .subscribe(new LoadingSubscribe<LocalServicePayParamsBean>(ysStateView) {
                    @Override
                    public void onResponse(LocalServicePayParamsBean response) {
                        // Success notifies the balance-pay callback and then runs the dismiss
                        // animation. An error with a code is forwarded without closing, because
                        // onCallBackPassword has already dismissed.
                        iPayCallBack.onBalancePay();
                        doDismissAnimation();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                    @Override
                    public void onFailureCode(String msg, int code) {
                        iPayCallBack.onFailureCode(msg,code);
                    }
                });
    }
}
