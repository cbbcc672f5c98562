/*
 * Calls the pay library's two builders, YsPayUtil and LocalServicePayUtil, as an app would, and
 * records every callback in told as one string. Each test can then compare the whole sequence at
 * the end. The @Before method logs account 1001 in and shows the main screen. ysSheet, smsDialog
 * and localSheet build and show a sheet and return the latest dialog, and click idles after each
 * tap so the next dialog or toast is in place. Balances, orders and codes are checked in backend
 * records, and one test replaces the balance pay route to see which order it is asked to pay.
 */
package com.brivitia.invoicing.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivarel.pay.LocalServicePayUtil;
import com.brivarel.pay.R;
import com.brivarel.pay.YsPayUtil;
import com.brivarel.pay.dialog.ILocalServicePayCallBack;
import com.brivarel.pay.dialog.IPayCallBack;
import com.brivarel.router.service.PayBusinessType;
import com.brivitia.invoicing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The pay module's public calls as a library caller makes them, from a shown screen of the app
 * (the sheets need it as the current activity).
 */
public class PaySheetTest extends AppTest {
    /**
     * Every sheet is built with this order number, and every order lookup in the backend uses it.
     */
    private static final String ORDER = "LS202401010001";
    /** What the sheets told the caller. */
    private final List<String> told = new ArrayList<>();

    /**
     * Each callback adds one line to told with its arguments. For example, onFailureCode("x", 400)
     * adds "400 x".
     */
    private class Caller implements IPayCallBack, ILocalServicePayCallBack {
        public void startPay(int payMethod) { told.add("startPay " + payMethod); }
        public void cancelPay() { told.add("cancelPay"); }
        public void onBalancePay() { told.add("onBalancePay"); }
        public void callBackPassword(String password) { told.add("password " + password); }
        public void onGetOrderSn(String orderSn) { told.add("orderSn " + orderSn); }
        public void onFailureCode(String msg, int code) { told.add(code + " " + msg); }
        public void startBalancePayFail() { told.add("startBalancePayFail"); }
        public void settingPasswordSuccess(String password) { told.add("passwordSet " + password); }
    }

    /**
     * next() takes the main screen started by the route, so it is the current activity when a
     * sheet opens.
     */
    @Before
    public void showMainScreen() {
        loggedIn("13800000001");
        ARouter.getInstance().build("/main/mainApp").navigation();
        next();
    }

    @Test
    public void paySheetHandsOnTheChosenMethod() {
        // With the balance open and a fee of 58.00, the sheet shows the fee, the balance and
        // Alipay. It has no SMS check because the setOpenBalance_hlhw flag is not set.
        Dialog sheet = ysSheet(new YsPayUtil.YsPayBuilder().setTotalFee("58.00").setBalanceMoney("100.00").setOpenBalance(true));
        String shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("去支付¥58.00") && shown.contains("(剩余:100.00)") && shown.contains("支付宝支付"));
        assertFalse(shown, shown.contains("短信验证"));
        // Choosing the Alipay row and paying reports startPay 2 and closes the sheet. A bare sheet
        // closed with its close button reports cancelPay.
        click(sheet, R.id.rl_zfb_select);
        click(sheet, R.id.tv_go_pay);
        assertFalse(sheet.isShowing());

        click(ysSheet(new YsPayUtil.YsPayBuilder()), R.id.tv_close);
        assertEquals("[startPay 2, cancelPay]", told.toString());

        // With dismiss-on-back set, a back press closes the sheet.
        sheet = ysSheet(new YsPayUtil.YsPayBuilder().setDismissOnBackPressed(true));
        sheet.onBackPressed();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void balancePayAsksForThePasswordOrSetsOne() {
        // Pay type 3 with the balance open goes to the password input. Confirming passes the
        // password to the caller and closes both dialogs.
        Dialog sheet = ysSheet(new YsPayUtil.YsPayBuilder().setOpenBalance(true).setPayType(3));
        click(sheet, R.id.tv_go_pay);
        Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.et_password, "246810");
        click(input, R.id.tv_confirm);
        assertFalse(input.isShowing() || sheet.isShowing());

        // When no balance password has been set, paying asks for one to be set. A code is sent,
        // then the code and the new password are confirmed, and the backend stores the password.
        sheet = ysSheet(new YsPayUtil.YsPayBuilder().setOpenBalance(true).setPayType(3).setBalancePassword(false));
        click(sheet, R.id.tv_go_pay);
        assertEquals("您暂未设置过密码，请设置密码", toast());
        Dialog setting = ShadowDialog.getLatestDialog();
        click(setting, R.id.tv_send_code);
        idleUntil(() -> backend.codes.containsKey("13800000001"));
        type(setting, R.id.et_code, backend.codes.get("13800000001"));
        type(setting, R.id.et_password, "135790");
        click(setting, R.id.tv_confirm);
        idleUntil(() -> !setting.isShowing());
        assertEquals("135790", backend.find("payBalances", "accountId", "1001").getString("password"));
        assertEquals("[password 246810, password 135790]", told.toString());
    }

    @Test
    public void balancePayBySmsCode() {
        // The dialog shows the fee in quotes, and its resend label counts down, so seeing 58s
        // shows the timer is running.
        Dialog sms = smsDialog();
        assertTrue(texts(sms.getWindow().getDecorView()).contains("“58.00”"));
        idleUntil(() -> texts(sms.getWindow().getDecorView()).contains("再次发送58s"));
        // An empty code is refused on the spot, but a wrong code goes to the backend and leaves
        // the dialog open.
        click(sms, R.id.tv_confirm);
        assertEquals("请输入验证码", toast());
        type(sms, R.id.et_code, "x");
        click(sms, R.id.tv_confirm);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertTrue(sms.isShowing());

        // the billing stand-in answers unpaid
        type(sms, R.id.et_code, backend.codes.get("13800000001"));
        // The correct code still ends in failure. The dialog closes, the balance stays 100.00 and
        // the order stays unpaid.
        click(sms, R.id.tv_confirm);
        idleUntil(() -> "支付失败".equals(toast()));
        assertFalse(sms.isShowing());
        assertEquals("100.00", backend.find("payBalances", "accountId", "1001").getString("balance"));
        assertFalse(backend.find("payOrders", "orderSn", ORDER).getBooleanValue("paid"));

        // set to paid here, in the test alone: the endpoint pays the order it is asked for
        List<String> paid = new ArrayList<>();
        // The replacement route records the orderNo it receives and answers ok. That lets the
        // second attempt succeed and shows the sheet asks to pay ORDER.
        backend.route("POST", "/app/v1/api/balance/getBalancePay", true, call -> {
            paid.add(call.param("orderNo"));
            return Backend.ok(null);
        });
        Dialog again = smsDialog();
        type(again, R.id.et_code, backend.codes.get("13800000001"));
        click(again, R.id.tv_confirm);
        idleUntil(() -> "支付成功".equals(toast()));
        assertEquals(List.of(ORDER), paid);
        // The failed attempt reported startBalancePayFail, and the paid one reported onBalancePay.
        assertEquals("[startBalancePayFail, onBalancePay]", told.toString());
    }

    @Test
    public void localSheetWeChatNeedsWeChat() {
        // The local sheet loads the balance itself, which is why localSheet() waits for the
        // balance text.
        Dialog sheet = localSheet();
        String shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("去支付¥58.00") && shown.contains("(剩余:100.00)"));
        // WeChat is preselected. Paying reports the order number, and then fails with a toast
        // because WeChat is not installed.
        assertTrue(((RadioButton) sheet.findViewById(R.id.rb_wx_select)).isChecked());
        click(sheet, R.id.tv_go_pay);
        idleUntil(() -> "请安装微信".equals(toast()));
        assertFalse(sheet.isShowing());
        assertEquals("[startPay 1, orderSn " + ORDER + "]", told.toString());
    }

    @Test
    public void localSheetAlipayAnswersUnpaid() {
        Dialog sheet = localSheet();
        // Alipay reports startPay 2 and the order number, then ends as a cancel by the user, and
        // the order stays unpaid.
        click(sheet, R.id.rl_zfb_select);
        click(sheet, R.id.tv_go_pay);
        idleUntil(() -> "用户中途取消".equals(toast()));
        assertEquals("[startPay 2, orderSn " + ORDER + "]", told.toString());
        assertFalse(backend.find("payOrders", "orderSn", ORDER).getBooleanValue("paid"));
    }

    @Test
    public void localSheetWithoutModesOrFee() {
        // Module 99 has no pay modes, so a toast says so and tapping pay tells the caller nothing.
        Dialog sheet = localSheet(99, "58.00");
        idleUntil(() -> "该模块未开通支付".equals(toast()));
        click(sheet, R.id.tv_go_pay);
        assertTrue(told.isEmpty());

        // An empty fee still loads the balance and lets Alipay get as far as the order number.
        Dialog unpriced = localSheet(1, "");
        idleUntil(() -> texts(unpriced.getWindow().getDecorView()).contains("剩余"));
        click(unpriced, R.id.rl_zfb_select);
        click(unpriced, R.id.tv_go_pay);
        idleUntil(() -> "用户中途取消".equals(toast()));
        assertEquals("[startPay 2, orderSn " + ORDER + "]", told.toString());
    }

    @Test
    public void localSheetBalanceIsRefusedUnread() {
        Dialog sheet = localSheet();
        // The balance path reaches the backend, which answers 400. The caller gets the password
        // and then the failure, and the balance stays 100.00.
        click(sheet, R.id.rl_ye_select);
        click(sheet, R.id.tv_go_pay);
        Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.et_password, "246810");
        click(input, R.id.tv_confirm);
        idleUntil(() -> "支付信息无法解密".equals(toast()));
        assertEquals("[password 246810, 400 支付信息无法解密]", told.toString());
        assertEquals("100.00", backend.find("payBalances", "accountId", "1001").getString("balance"));
    }

    /**
     * Adds the mobile and ORDER to the given builder and shows the sheet with a new Caller. It
     * then idles so the sheet is the latest dialog.
     */
    private Dialog ysSheet(YsPayUtil.YsPayBuilder builder) {
        builder.setMobile("13800000001").setOrderSn(ORDER).build().showYsPayDialog(new Caller());
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clears the codes so the code sent by this tap is the only one stored. It returns the SMS
     * dialog once the send-success toast is up.
     */
    private Dialog smsDialog() {
        Dialog sheet = ysSheet(new YsPayUtil.YsPayBuilder().setOpenBalance_hlhw(true).setPayType(5).setTotalFee("58.00"));
        backend.codes.clear();
        click(sheet, R.id.tv_go_pay);
        idleUntil(() -> "发送成功".equals(toast()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the balance text, which the sheet fetches after it is shown.
     */
    private Dialog localSheet() {
        Dialog sheet = localSheet(1, "58.00");
        idleUntil(() -> texts(sheet.getWindow().getDecorView()).contains("剩余"));
        return sheet;
    }

    /**
     * Puts the order number in params and uses the phone business type. It returns the latest
     * dialog right away, without idling.
     */
    private Dialog localSheet(int moduleId, String totalFee) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", ORDER);
        new LocalServicePayUtil.YsPayBuilder().setModuleId(moduleId).setTotalFee(totalFee).setParams(params)
                .setBusinessType(PayBusinessType.Type.phone).build()
                .showYsPayDialog(new Caller());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the tap so a toast or a dialog the tap opens can be read next.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text and does not idle, unlike click.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
