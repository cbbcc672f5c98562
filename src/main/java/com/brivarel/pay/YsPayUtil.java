/*
 * Shows a payment popup through one shared instance: a caller configures a YsPayBuilder, calls
 * build() to install it on the singleton, then calls showYsPayDialog with an IPayCallBack. openPay
 * places that callback on a YsPayDialog built for the current activity and shows it inside an
 * XPopup. The popup's back-press and outside-touch dismissal are taken from the installed builder.
 * The builder also carries payment-option switches, the mobile number and order data. openPay
 * reads only the two dismiss flags from it. The popup is not stored, so this class offers no way
 * to close it.
 */
package com.brivarel.pay;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.brivarel.pay.dialog.IPayCallBack;
import com.brivarel.pay.dialog.YsPayDialog;

public class YsPayUtil implements XPopupCallback {


    /**
     * Created eagerly when the class loads; build() installs settings on this same object, and
     * openPay reads them back through it.
     */
    private static YsPayUtil ourInstance = new YsPayUtil();

    /**
     * Shared by every show and kept until the next build() replaces it.
     */
    private YsPayBuilder payBuilder;

    public static YsPayUtil getInstance() {
        return ourInstance;
    }

    /**
     * A default builder is created lazily.
     */
    public YsPayBuilder getPayBuilder() {
        if (payBuilder == null) payBuilder = new YsPayBuilder();
        return payBuilder;
    }

    /**
     * Private, so only YsPayBuilder.build() can swap the builder.
     */
    private YsPayUtil setPayBuilder(YsPayBuilder payBuilder) {
        this.payBuilder = payBuilder;
        return this;
    }

    /**
     * Settings are read from the builder when this runs, so call build() first for custom dismiss
     * behaviour.
     */
    public void showYsPayDialog(IPayCallBack iPayCallBack) {
        openPay(iPayCallBack);
    }

    /**
     * 支付参数对象
     */
    public static class YsPayBuilder {
        /**
         * 是否显示微信支付选项
         */
        private boolean isOpenWeChat = true;

        /**
         * The AliPay option is on by default, like WeChat; both balance options below are off by
         * default.
         */
        private boolean isOpenAliPay = true;

        private boolean isOpenBalance = false;

        private boolean isOpenBalance_hlhw = false;

        /**
         * Both default to false, so unless set, back presses and outside touches do not close the
         * popup.
         */
        private boolean isDismissOnBackPressed = false;
        private boolean isDismissOnTouchOutside = false;
        //手机号
        private String mobile;

        /**
         * Defaults to true; isBalancePassword() and getBalancePassword() both return this same
         * field.
         */
        private boolean isBalancePassword=true;
        //支付类型
        private int payType = 1;
        //订单编号
        private String orderSn;
        //订单总额
        private String totalFee;
        //余额金额
        private String balanceMoney;

        public String getMobile() {
            return mobile;
        }

        public YsPayBuilder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public YsPayBuilder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public YsPayBuilder setTotalFee(String totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public int getPayType() {
            return payType;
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

        public YsPayBuilder setDismissOnBackPressed(boolean dismissOnBackPressed) {
            isDismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public YsPayBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public YsPayBuilder setOpenWeChat(boolean openWeChat) {
            isOpenWeChat = openWeChat;
            return this;
        }

        public YsPayBuilder setOpenAliPay(boolean openAliPay) {
            isOpenAliPay = openAliPay;
            return this;
        }

        public boolean isOpenBalance_hlhw() {
            return isOpenBalance_hlhw;
        }

        public YsPayBuilder setOpenBalance_hlhw(boolean openBalance_hlhw) {
            isOpenBalance_hlhw = openBalance_hlhw;
            return this;
        }

        public YsPayBuilder setOpenBalance(boolean openBalance) {
            isOpenBalance = openBalance;
            return this;
        }

        public boolean isBalancePassword() {
            return isBalancePassword;
        }

        public boolean isOpenWeChat() {
            return isOpenWeChat;
        }

        public boolean isOpenAliPay() {
            return isOpenAliPay;
        }

        public boolean isOpenBalance() {
            return isOpenBalance;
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
         * This replaces the shared builder. Its settings stay in force until the next build.
         */
        public YsPayUtil build() {
            return YsPayUtil.getInstance().setPayBuilder(this);
        }

    }

    /**
     * With no current activity, a long toast is shown and the method returns without a popup or a
     * callback call from this code.
     */
    private void openPay(IPayCallBack iPayCallBack) {
        if (CommonActivityManager.getInstance().getCurrentActivity() == null) {
            ToastUtils.showLong("初始化失败,请退出app重试");
            return;
        }
        YsPayDialog ysPayDialog = new YsPayDialog(CommonActivityManager.getInstance().getCurrentActivity());
        ysPayDialog.setIPayCallBack(iPayCallBack);

        // getInstance() here is this same singleton, so the flags come from the builder last
        // installed by build(), or from the defaults when none was.
        XPopup.Builder builder = new XPopup.Builder(CommonActivityManager.getInstance().getCurrentActivity())
                .setPopupCallback(this)
                .dismissOnBackPressed(getInstance().getPayBuilder().isDismissOnBackPressed())
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(getInstance().getPayBuilder().isDismissOnTouchOutside());
        // The shown popup is not kept in a field, unlike in the local-service variant, so nothing
        // here can dismiss it later.
        builder.asCustom(ysPayDialog).show();
    }


    /**
     * This and the other lifecycle hooks are empty; only onBackPressed returns a value the popup
     * uses.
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
