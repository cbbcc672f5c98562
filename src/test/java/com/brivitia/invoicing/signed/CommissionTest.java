/*
 * Drives the signed-hotel commission screens under Robolectric. Each test logs in by phone number,
 * opens a screen through ARouter with its extras and waits for the loaded rows. It then presses
 * views and checks both the UI and the records in the shared backend data. Two tests break the
 * server on purpose by swapping a backend.data entry, and one of them puts the old value back. The
 * row and text lookups come from SignedHotelTest through static imports; the tall h2000dp screen
 * matters because row only searches a RecyclerView's attached children.
 */
package com.brivitia.invoicing.signed;

import static com.brivitia.invoicing.signed.SignedHotelTest.row;
import static com.brivitia.invoicing.signed.SignedHotelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Commission settings of a signed hotel. */
@Config(qualifiers = "h2000dp")
public class CommissionTest extends AppTest {

    /**
     * Dealer 7001's rule list shows the '拉新佣金' row with four shares joined by newlines. The '搭售佣金'
     * row has no settings button and shows a red '审核驳回>' review link instead. No '跨店佣金' row is
     * listed, and with status 1 the cross-region entry is hidden. Pressing the review link opens a
     * dialog that loads the rejected shares.
     */
    @Test
    public void configurationListsRulesAndTheirReview() {
        loggedIn("13800000001");
        // open sends Integer values through withInt and everything else as strings, so status 1
        // reaches the screen as an int extra.
        Activity screen = open("/signed/hotel/CommissionRatioActivity", "dealerId", "7001", "status", 1, "address", "广东省/深圳市/南山区", "hotelId", "8005");
        RecyclerView rows = screen.findViewById(R.id.rv_commission);
        // Waiting for the tie-in row, not just any row, makes the absence check below run against
        // the fully loaded list.
        idleUntil(() -> texts(rows).contains("搭售佣金"));
        // '跨店佣金' is not a row here, though the mode screen in modeSwitchesFlipAndReload lists it
        // as a switch.
        assertFalse(texts(rows).contains("跨店佣金"));
        assertTrue(texts(row(rows, "拉新佣金")).contains("酒店：20%\n酒店员工：10%\n招商经理：30%\n集团主：40%"));
        View tieIn = row(rows, "搭售佣金");
        assertEquals(View.GONE, tieIn.findViewById(R.id.setting_commission).getVisibility());
        TextView review = tieIn.findViewById(R.id.review_detail);
        assertEquals("审核驳回>", review.getText().toString());
        assertEquals(Color.parseColor("#EC3D30"), review.getCurrentTextColor());
        assertEquals(View.GONE, screen.findViewById(R.id.mTvCross).getVisibility());

        press(review);
        // The review dialog is the newest one Robolectric tracked; its decor view is the root
        // searched for the status fields.
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> "审核驳回".equals(text(details, R.id.tv_status)));
        // The dialog pads its hotel label with spaces, so the expected text differs from the row's
        // '酒店：' label.
        assertEquals("酒       店：20%\n酒店员工：5%\n招商经理：25%\n集团主：50%", text(details, R.id.tv_status_desc));
    }

    /**
     * The edit dialog refuses a hotel share of 35 with a toast naming the 0-30% range and stays
     * open. After the hotel identity is removed, saving files a pending record under rule type 1.
     */
    @Test
    public void editedSharesAreRefusedOutOfLimitsThenWaitForReview() {
        loggedIn("13800000001");
        Activity screen = open("/signed/hotel/CommissionRatioActivity", "dealerId", "7001", "status", 1, "address", "广东省/深圳市/南山区", "hotelId", "8005");
        RecyclerView rows = screen.findViewById(R.id.rv_commission);
        idleUntil(() -> texts(rows).contains("拉新佣金"));
        press(row(rows, "拉新佣金").findViewById(R.id.setting_commission));
        Dialog edit = ShadowDialog.getLatestDialog();
        View form = edit.getWindow().getDecorView();
        assertEquals("20", text(form, R.id.edit_hotel));
        ((EditText) form.findViewById(R.id.edit_hotel)).setText("35");
        press(form.findViewById(R.id.setting_commission));
        // The toast is the only feedback for the out-of-range share; the dialog must still be
        // showing so the values can be corrected.
        idleUntil(() -> "酒店比例须在0-30%之间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isShowing());

        // the hotel's identity removed: its share goes to the manager
        press(form.findViewById(R.id.tv_delete_hotel_identity));
        // Confirms the removal in the newest dialog by finding its '确定' text; the edit dialog
        // stays under it, so form still reaches its fields.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("50", text(form, R.id.edit_hotel_manager));
        assertEquals("0", text(form, R.id.edit_hotel));
        press(form.findViewById(R.id.setting_commission));
        idleUntil(() -> !edit.isShowing());
        JSONObject record = rule("1").getJSONObject("record");
        // In the stored record, dealerProportion carries the hotel field's value and
        // shopProportion the manager field's value.
        assertEquals("0", record.getString("dealerProportion"));
        assertEquals("50", record.getString("shopProportion"));
        assertEquals("张经销", record.getString("applicant"));
        // The rule itself keeps its approved hotel share of 20; only the nested record holds the
        // proposal until it is reviewed.
        assertEquals("20", rule("1").getString("dealerProportion"));
        idleUntil(() -> texts(row(rows, "拉新佣金")).contains("审核中>"));
    }

    /**
     * With the manager field emptied, removing the hotel identity leaves the manager at 20, so an
     * empty field counts as zero. A failed rule read must still stop the swipe refresh.
     */
    @Test
    public void emptyManagerShareTakesTheHotelsAndAFailedRefreshEnds() throws Exception {
        loggedIn("13800000001");
        Activity screen = open("/signed/hotel/CommissionRatioActivity", "dealerId", "7001", "status", 1, "address", "广东省/深圳市/南山区", "hotelId", "8005");
        RecyclerView rows = screen.findViewById(R.id.rv_commission);
        idleUntil(() -> texts(rows).contains("拉新佣金"));
        press(row(rows, "拉新佣金").findViewById(R.id.setting_commission));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_hotel_manager)).setText("");
        press(form.findViewById(R.id.tv_delete_hotel_identity));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("20", text(form, R.id.edit_hotel_manager));

        // the server fails to read its rules: the pull to refresh still ends
        Object rules = backend.data.put("commissionRules", new JSONObject());
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        idleUntil(() -> !swipe.isRefreshing());
        // put returned the previous rules; they go back so later tests find the data as it was.
        backend.data.put("commissionRules", rules);
    }

    /**
     * Dealer 7003 with an empty address sees the save button, but pressing it neither finishes the
     * screen nor adds a proposal.
     */
    @Test
    public void rateWithoutAFullAddressIsNotSaved() {
        loggedIn("13800000001");
        Activity rate = open("/signed/hotel/SettingCommissionRateActivity", "dealerId", "7003", "status", 2, "address", "", "hotelId", "8007");
        idleUntil(() -> "70".equals(text(rate, R.id.mEditCrossRegionEmployee)));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.mCvSave).getVisibility());
        // Counting proposals before the press is what shows that no new one was filed.
        int proposals = backend.array("negotiations").size();
        press(rate.findViewById(R.id.mCvSave));
        idle();
        assertFalse(rate.isFinishing());
        assertEquals(proposals, backend.array("negotiations").size());
    }

    /**
     * On the mode screen the '跨店佣金' switch starts off and '拉新佣金' on. Pressing the first sets
     * enabled to 1 on rule type 3, and the list reloads with it checked. Dealer 7009, with no
     * rules, gets the no-commission layout instead of the list.
     */
    @Test
    public void modeSwitchesFlipAndReload() {
        loggedIn("13800000001");
        Activity modes = open("/signed/hotel/CentCommissionModelActivity", "dealerId", "7001");
        RecyclerView rows = modes.findViewById(R.id.rv_model);
        idleUntil(() -> texts(rows).contains("跨店佣金"));
        SwitchCompat crossShop = row(rows, "跨店佣金").findViewById(R.id.sw_switch);
        assertFalse(crossShop.isChecked());
        assertTrue(((SwitchCompat) row(rows, "拉新佣金").findViewById(R.id.sw_switch)).isChecked());
        press(crossShop);
        // Waits for the backend rule and for the loading text to go, so the next check reads the
        // reloaded rows.
        idleUntil(() -> rule("3").getIntValue("enabled") == 1 && !texts(modes.getWindow().getDecorView()).contains("加载中..."));
        // The row is looked up again rather than reusing crossShop, because the reload may bind a
        // different switch view.
        idleUntil(() -> ((SwitchCompat) row(rows, "跨店佣金").findViewById(R.id.sw_switch)).isChecked());

        Activity none = open("/signed/hotel/CentCommissionModelActivity", "dealerId", "7009");
        idleUntil(() -> none.findViewById(R.id.ll_no_commission).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.has_commission).getVisibility());
    }

    @Test
    public void cardRatiosAreListed() {
        loggedIn("13800000001");
        Activity ratios = open("/signed/hotel/RatioActivity", "dealerId", "7001");
        RecyclerView rows = ratios.findViewById(R.id.rv_ratio);
        idleUntil(() -> texts(rows).contains("399元卡"));
        // Card rows add the main and vice region company shares to the four shares of a rule row.
        assertTrue(texts(row(rows, "199元卡")).contains("酒店：10%\n酒店员工：5%\n招商经理：20%\n集团主：30%\n主区域公司：70%\n副区域公司：30%"));
    }

    /**
     * Pressing a hotel row in the signed list opens its rate screen with a read-only 60/40 split.
     * '同意' then sets negotiation 1 to status "2" and hotel 8006's mainPercent to 60.
     */
    @Test
    public void negotiatedRateIsApprovedFromTheSignedList() {
        loggedIn("13800000001");
        Activity list = open("/signed/hotel/list/activity", "contractorId", "");
        RecyclerView rows = list.findViewById(R.id.rv_signedls);
        idleUntil(() -> texts(rows).contains("前海会展酒店"));
        press(row(rows, "前海会展酒店"));
        // The row press starts the rate screen itself; next returns that started activity.
        Activity rate = next();
        idleUntil(() -> "60".equals(text(rate, R.id.mEditCrossRegion)));
        assertEquals("40", text(rate, R.id.mEditCrossRegionEmployee));
        assertFalse(rate.findViewById(R.id.mEditCrossRegion).isEnabled());
        assertEquals("同意", texts(rate.findViewById(R.id.mCvLeft)).trim());
        press(rate.findViewById(R.id.mCvLeft));
        idleUntil(rate::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.find("negotiations", "id", "1").getString("status"));
        assertEquals("60", backend.find("signedHotels", "hotel_id", "8006").getString("mainPercent"));
    }

    /**
     * '拒绝' sets negotiation 1 to status "1" and leaves mainPercent at 70. The other region's
     * dealer then proposes again: 40 with 70 is refused because the sum must be 100, and 40 with
     * 60 is filed as negotiation 2 in status "0".
     */
    @Test
    public void negotiatedRateIsRejectedAndProposedAgain() {
        loggedIn("13800000001");
        Activity review = open("/signed/hotel/SettingCommissionRateActivity", "dealerId", "7002", "status", 1, "address", "广东省/深圳市/南山区",
                "hotelId", "8006", "canNegotiation", "1");
        idleUntil(() -> "60".equals(text(review, R.id.mEditCrossRegion)));
        assertEquals("拒绝", texts(review.findViewById(R.id.mCvRight)).trim());
        press(review.findViewById(R.id.mCvRight));
        idleUntil(review::isFinishing);
        assertEquals("1", backend.find("negotiations", "id", "1").getString("status"));
        assertEquals("70", backend.find("signedHotels", "hotel_id", "8006").getString("mainPercent"));

        // the signing dealer of the other region proposes a new split
        loggedIn("13800000002");
        Activity list = open("/signed/hotel/list/activity", "contractorId", "");
        RecyclerView rows = list.findViewById(R.id.rv_signedls);
        idleUntil(() -> texts(rows).contains("天河会议酒店"));
        press(list.findViewById(R.id.other_ll));
        idleUntil(() -> texts(rows).contains("前海会展酒店"));
        press(row(rows, "前海会展酒店").findViewById(R.id.setting_commission));
        press(next().findViewById(R.id.mTvCross));
        Activity rate = next();
        idleUntil(() -> "70".equals(text(rate, R.id.mEditCrossRegionEmployee)));
        // For this dealer the first field is labelled for the main region company, yet its 40 is
        // stored as vicePercent below.
        assertEquals("主区域公司比率：", text(rate, R.id.tv_hotel_employee));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.mCvSave).getVisibility());
        ((EditText) rate.findViewById(R.id.mEditCrossRegion)).setText("40");
        press(rate.findViewById(R.id.mCvSave));
        idleUntil(() -> "主、副区域公司比率之和须为100".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rate.isFinishing());
        ((EditText) rate.findViewById(R.id.mEditCrossRegionEmployee)).setText("60");
        press(rate.findViewById(R.id.mCvSave));
        idleUntil(rate::isFinishing);
        assertEquals("提交成功，等待主区域公司审核", ShadowToast.getTextOfLatestToast());
        JSONObject proposal = backend.find("negotiations", "id", "2");
        assertEquals("0", proposal.getString("status"));
        assertEquals("40", proposal.getString("vicePercent"));
        assertEquals("广东省/深圳市/南山区", proposal.getString("region"));
    }

    /**
     * Compares dealerId and type through getString, so a type stored as a number or as text
     * matches either way. No match throws an AssertionError, so a missing rule fails the test
     * instead of yielding null.
     */
    private JSONObject rule(String type) {
        for (Object o : backend.array("commissionRules")) {
            JSONObject rule = (JSONObject) o;
            if ("7001".equals(rule.getString("dealerId")) && type.equals(rule.getString("type"))) return rule;
        }
        throw new AssertionError("no rule " + type);
    }

    /**
     * Reads extras as key-value pairs. An odd count throws at extras[i + 1], and a value that is
     * neither Integer nor String throws ClassCastException. After navigation starts the screen,
     * next hands it back typed as the caller needs.
     */
    private <T extends Activity> T open(String path, Object... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) postcard.withInt((String) extras[i], (Integer) extras[i + 1]);
            else postcard.withString((String) extras[i], (String) extras[i + 1]);
        }
        postcard.navigation();
        return next();
    }

    /** Clicks the view under root that shows exactly the text. */
    private static boolean click(View root, String text) {
        // Searches depth first. A TextView whose whole text equals the given text gets clicked,
        // and its performClick result is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            // Stops at the first match in child order; false means nothing under root shows the
            // text, so callers relying on a click should check it.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A click, then what it posts: ButterKnife takes the next click only after that. */
    void press(View view) {
        view.performClick();
        idle();
    }
}
