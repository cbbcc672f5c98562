/*
 * Shows a payment popup through one shared instance: a caller fills a YsPayBuilder, calls build()
 * to install it on the singleton, then calls showYsPayDialog with a callback. openPay attaches
 * that callback to a LocalServicePayDialog on the current activity and wraps it in an XPopup. The
 * popup's back-press and outside-touch dismissal come from the installed builder. The builder and
 * the last shown popup are kept on the singleton, so settings carry over to later shows until
 * another build() replaces them. dismiss() closes the popup from the most recent show.
 */
package com.brivarel.pay;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.brivarel.pay.dialog.ILocalServicePayCallBack;
import com.brivarel.pay.dialog.LocalServicePayDialog;
import com.brivarel.router.service.PayBusinessType;

import java.math.BigDecimal;
import java.util.Map;

public class LocalServicePayUtil implements XPopupCallback {


    /**
     * Created eagerly when the class loads; it is the same object that YsPayBuilder.build()
     * returns, so building and showing act on one shared state.
     */
    private static LocalServicePayUtil instance = new LocalServicePayUtil();

    /**
     * Shared settings for every show. build() installs them, and getPayBuilder() fills them with
     * defaults when nothing was built. They stay in force until the next build().
     */
    private YsPayBuilder payBuilder;

    /**
     * Popup from the most recent openPay call, kept so dismiss() can close it. Each show
     * overwrites it, and nothing here clears it when the popup closes.
     */
    private BasePopupView dialog;

    public static LocalServicePayUtil getInstance() {
        return instance;
    }

    public YsPayBuilder getPayBuilder() {
        // The lazily created default builder has both dismiss flags false, payType 1, a zero
        // minimum pay amount and the balance password on.
        if (payBuilder == null) payBuilder = new YsPayBuilder();
        return payBuilder;
    }

    /**
     * Private, so the builder can only be replaced through YsPayBuilder.build().
     */
    private LocalServicePayUtil setPayBuilder(YsPayBuilder payBuilder) {
        this.payBuilder = payBuilder;
        return this;
    }

    /**
     * The dismiss flags are read from the builder at this moment, so a build() must come before
     * this call to take effect.
     */
    public void showYsPayDialog(ILocalServicePayCallBack iPayCallBack) {
        openPay(iPayCallBack);
    }

    /**
     * 支付参数对象
     */
    public static class YsPayBuilder {

        /**
         * Both default to false, so unless set, the popup ignores back presses and touches outside
         * it.
         */
        private boolean isDismissOnBackPressed = false;
        private boolean isDismissOnTouchOutside = false;

        /**
         * Defaults to true; getBalancePassword() returns it.
         */
        private boolean isBalancePassword=true;
        //payType
        private int payType = 1;
        //订单编号
        private String orderSn;
        //订单总额
        private String totalFee;
        //余额金额
        private String balanceMoney;
        //最低支付金额
        private BigDecimal minPayMoney = new BigDecimal(0);
        //业务类型
        private PayBusinessType.Type businessType;
        //模块标识
        private int moduleId;

        /**
         * Stored as the given reference and returned by getParams(); it stays null unless set.
         */
        private Map<String, Object> params;

        public BigDecimal getMinPayMoney() {
            return minPayMoney;
        }

        public YsPayBuilder setMinPayMoney(BigDecimal minPayMoney) {
            this.minPayMoney = minPayMoney;
            return this;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public YsPayBuilder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public PayBusinessType.Type getBusinessType() {
            return businessType;
        }

        public YsPayBuilder setBusinessType(PayBusinessType.Type businessType) {
            this.businessType = businessType;
            return this;
        }

        public YsPayBuilder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public YsPayBuilder setModuleId(int moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public YsPayBuilder setTotalFee(String totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public YsPayBuilder setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
            return this;
        }

        public YsPayBuilder setPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public int getPayType() {
            return payType;
        }

        public YsPayBuilder setDismissOnBackPressed(boolean dismissOnBackPressed) {
            isDismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public YsPayBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public boolean isDismissOnBackPressed() {
            return isDismissOnBackPressed;
        }

        public boolean isDismissOnTouchOutside() {
            return isDismissOnTouchOutside;
        }

        public boolean getBalancePassword() {
            return isBalancePassword;
        }

        public YsPayBuilder setBalancePassword(boolean balancePassword) {
            isBalancePassword = balancePassword;
            return this;
        }

        /**
         * Replaces whatever builder the singleton held and returns the singleton, so a caller can
         * chain, for example setOrderSn(sn).build().showYsPayDialog(cb).
         */
        public LocalServicePayUtil build() {
            return LocalServicePayUtil.getInstance().setPayBuilder(this);
        }

    }

    private void openPay(ILocalServicePayCallBack iPayCallBack) {
        // With no current activity there is nothing to attach the popup to. The user sees a long
        // toast, no popup is shown, and this code does not invoke the callback.
        if (CommonActivityManager.getInstance().getCurrentActivity() == null) {
            ToastUtils.showLong("初始化失败,请退出app重试");
            return;
        }
        // The same current activity hosts both the dialog content and the XPopup wrapper.
        LocalServicePayDialog payDialog = new LocalServicePayDialog(CommonActivityManager.getInstance().getCurrentActivity());
        payDialog.setIPayCallBack(iPayCallBack);

        // 弹窗的关闭方式取本类的支付参数
        dialog = new XPopup.Builder(CommonActivityManager.getInstance().getCurrentActivity())
                .setPopupCallback(this)
                .dismissOnBackPressed(getPayBuilder().isDismissOnBackPressed())
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(getPayBuilder().isDismissOnTouchOutside())
                .asCustom(payDialog)
                .show();
    }

    /**
     * Acts only on the popup from the last show and does nothing if no popup has been shown yet.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * This and the following lifecycle hooks are empty; this class is registered as the popup
     * callback only to answer onBackPressed.
     */
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void beforeShow(BasePopupView popupView) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        // Back is not taken here; the popup dismisses on it as the builder's dismissOnBackPressed says.
        return false;
    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }
}
