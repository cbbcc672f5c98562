/*
 * Walks the hotel signing flow under Robolectric. It covers the status list with its district and
 * status tabs, reasons and cancel, and its paging for a staff member. It also covers the four
 * signing steps from picking a hotel to uploading photos, and the signed-hotels list with its
 * figures and paging. Each test logs in, opens a screen with string extras and waits for loaded
 * rows before acting on views. Checks cover both the UI and the backend records the screens write.
 * Each step passes the record id to the next through the started intent, and the static row and
 * text helpers here are shared with CommissionTest.
 */
package com.brivitia.invoicing.signed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.view.act.SignedHotelActivity;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Hotel signing: the status list, the four signing steps and the signed hotels list. */
@Config(qualifiers = "h2000dp")
public class SignedHotelTest extends AppTest {

    /**
     * Starts on the own-district tab with its address and pending count, then switches to the
     * other-district tab and back. A rejected row's reason dialog leads to a resubmit web page. A
     * staff member's row under review has no button and opens with isStaff=1, while the account's
     * own row can be cancelled.
     */
    @Test
    public void statusListShowsTabsReasonsAndCancels() {
        loggedIn("13800000001");
        Activity list = open("/signed/hotel/activity", "contractorId", "", "contractorName", "");
        RecyclerView rows = list.findViewById(R.id.rv_signed);
        idleUntil(() -> texts(rows).contains("南山青年旅舍"));
        assertEquals("广东省/深圳市/南山区", text(list, R.id.address_tv));
        assertEquals("1", text(list, R.id.pendingreview_tv));
        assertFalse(texts(rows).contains("天河城市公寓"));

        press(list.findViewById(R.id.others_ll));
        // Waiting for both the new row and the old row's absence keeps the check from passing on
        // rows left from the previous tab.
        idleUntil(() -> texts(rows).contains("天河城市公寓") && !texts(rows).contains("南山青年旅舍"));
        press(list.findViewById(R.id.thisdistricts_ll));
        idleUntil(() -> texts(rows).contains("南山青年旅舍"));

        // a rejected row: its reason, then the web page to resubmit
        press(list.findViewById(R.id.failure_ll));
        idleUntil(() -> texts(rows).contains("科技园公寓酒店"));
        press(row(rows, "科技园公寓酒店").findViewById(R.id.thereason_tv));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("营业执照照片不清晰，请重新上传", ((TextView) reason.findViewById(R.id.dial_desc)).getText().toString());
        press(reason.findViewById(R.id.determines_tv));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("重新提交", web.getStringExtra("title"));
        // The URL carries the record's id 3 and isStaff=0 for the account's own record, in
        // contrast with the staff row below.
        assertTrue(web.getStringExtra("webUrl").endsWith("signingDetails?id=3&isStaff=0&range=1"));

        // in review: a staff member's row has no button and opens as staff; the own row is cancelled
        press(list.findViewById(R.id.review_ll));
        idleUntil(() -> texts(rows).contains("西丽湖度假酒店") && texts(rows).contains("蛇口港湾酒店"));
        assertEquals(View.GONE, row(rows, "西丽湖度假酒店").findViewById(R.id.button_tv).getVisibility());
        press(row(rows, "西丽湖度假酒店"));
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("审核中", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("webUrl").contains("isStaff=1"));
        TextView cancel = row(rows, "蛇口港湾酒店").findViewById(R.id.button_tv);
        assertEquals("撤销", cancel.getText().toString());
        press(cancel);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.determine_tv));
        idleUntil(() -> !texts(rows).contains("蛇口港湾酒店"));
        // Cancelling writes status 4 on canvassing record 2, and the row then shows under the
        // revoke tab.
        assertEquals(4, backend.find("canvassing", "id", "2").getIntValue("status"));
        press(list.findViewById(R.id.revoke_ll));
        idleUntil(() -> texts(rows).contains("蛇口港湾酒店"));
    }

    /**
     * Twelve pending records for staff member 3001 are added first. The first page shows 10, and a
     * load-more brings the count to 12. After a stop and restart, the list shows 10 again, so it
     * reloads page 1 rather than repeating the last page.
     */
    @Test
    public void staffMembersListAndPagesStayWhole() {
        loggedIn("13800000001");
        // Ids p0 to p11 keep the added records apart from the seeded ones.
        for (int i = 0; i < 12; i++) {
            backend.array("canvassing").add(new JSONObject().fluentPut("id", "p" + i).fluentPut("dealerId", "1001").fluentPut("contractorId", "3001")
                    .fluentPut("contractorName", "王小二").fluentPut("status", 1).fluentPut("is_area", "1").fluentPut("hotelName", "待签酒店" + i));
        }
        ARouter.getInstance().build("/signed/hotel/activity").withString("contractorId", "3001").withString("contractorName", "王小二").navigation();
        // Built with an ActivityController from the intent ARouter started, so the test drives
        // pause, stop, restart and destroy itself.
        ActivityController<SignedHotelActivity> screen = Robolectric.buildActivity(SignedHotelActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SignedHotelActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.rv_signed);
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("王小二", text(list, R.id.tv_staff_name));
        // A staff member's list shows their name and hides the sign-a-hotel entry.
        assertEquals(View.GONE, list.findViewById(R.id.signedhotel_tv).getVisibility());
        assertEquals("12", text(list, R.id.pendingreview_tv));

        ((SmartRefreshLayout) list.findViewById(R.id.swipe_signed_layout)).autoLoadMore();
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        // back from another screen: page 1 again, not the last page once more
        screen.pause().stop().restart().start().resume();
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // A further idle after reaching 10 lets any late page load land before the final count, so
        // a second page appended after the reload would be caught.
        idle();
        assertEquals(10, rows.getAdapter().getItemCount());
        // The controller-built screen is torn down here so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * Typing '南山' lists three hotels with the typed part coloured. Picking an already signed hotel
     * shows its details and then the refusal dialog. Searching '海景' leaves one hotel, and saving
     * it writes canvassing status 1 with the district region. Save-and-next then hands the record
     * id to step two.
     */
    @Test
    public void firstStepFindsSavesAndGoesOn() {
        loggedIn("13800000001");
        Activity list = open("/signed/hotel/activity", "contractorId", "", "contractorName", "");
        idleUntil(() -> text(list, R.id.address_tv).length() > 0);
        press(list.findViewById(R.id.signedhotel_tv));
        Activity first = next();
        assertEquals("广东省/深圳市/南山区", text(first, R.id.tv_address));
        // In the own-district flow the region picker is hidden and the address comes from the list
        // screen.
        assertEquals(View.GONE, first.findViewById(R.id.tv_inf).getVisibility());
        RecyclerView hotels = first.findViewById(R.id.rv_hotel_list);

        ((EditText) first.findViewById(R.id.ed_hotel_name)).setText("南山");
        idleUntil(() -> texts(hotels).contains("南山湾畔酒店"));
        assertEquals(3, hotels.getAdapter().getItemCount());
        Spanned name = (Spanned) ((TextView) row(hotels, "南山海景酒店").findViewById(R.id.tv_hotel_name)).getText();
        // Takes the first colour span; its range 0 to 2 covers the two characters of '南山' at the
        // start of '南山海景酒店'.
        ForegroundColorSpan mark = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, name.getSpanStart(mark));
        assertEquals(2, name.getSpanEnd(mark));

        // a hotel already signed is refused with the warning dialog
        press(row(hotels, "南山湾畔酒店"));
        assertTrue(texts(first.findViewById(R.id.ll_hotel_info)).contains("酒店地址：深圳市南山区望海路5号"));
        press(first.findViewById(R.id.tv_save_info));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该酒店已签约，不能重复签约", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));

        press(first.findViewById(R.id.ed_hotel_name));
        ((EditText) first.findViewById(R.id.ed_hotel_name)).setText("海景");
        // Waits for the list to be visible as well as for one row, since the test does not take
        // the list as shown after the earlier pick.
        idleUntil(() -> hotels.getAdapter().getItemCount() == 1 && hotels.getVisibility() == View.VISIBLE);
        press(row(hotels, "南山海景酒店"));
        assertTrue(texts(first.findViewById(R.id.ll_hotel_info)).contains("房  间  数：120间"));
        press(first.findViewById(R.id.tv_save_info));
        idleUntil(() -> backend.find("canvassing", "hotelId", "8001") != null);
        JSONObject saved = backend.find("canvassing", "hotelId", "8001");
        assertEquals(1, saved.getIntValue("status"));
        assertEquals("广东省/深圳市/南山区", saved.getString("region"));

        press(first.findViewById(R.id.tv_save_next_info));
        idleUntil(first::isFinishing);
        Activity second = next();
        // The second step receives the saved record's id as a string extra.
        assertEquals(saved.getString("id"), second.getIntent().getStringExtra("id"));
    }

    /**
     * Type "2" opens step one for another region. The region dialog is walked province, city, then
     * district. The label joins the places with '-', while the saved region joins them with '/'
     * and is_area is "2".
     */
    @Test
    public void firstStepInAnotherRegionPicksTheRegion() {
        loggedIn("13800000001");
        Activity first = open("/signed/hotel/signHotel", "type", "2");
        press(first.findViewById(R.id.tv_inf));
        Dialog regions = ShadowDialog.getLatestDialog();
        RecyclerView places = regions.findViewById(R.id.rv_address);
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            // Each level's rows appear after the previous pick, so the test waits before every
            // press.
            idleUntil(() -> texts(places).contains(place));
            press(row(places, place));
        }
        assertEquals("广东省-广州市-天河区", text(first, R.id.tv_inf));

        RecyclerView hotels = first.findViewById(R.id.rv_hotel_list);
        ((EditText) first.findViewById(R.id.ed_hotel_name)).setText("酒店");
        idleUntil(() -> texts(hotels).contains("天河城市酒店"));
        assertEquals(1, hotels.getAdapter().getItemCount());
        press(row(hotels, "天河城市酒店"));
        press(first.findViewById(R.id.tv_save_info));
        idleUntil(() -> backend.find("canvassing", "hotelId", "8004") != null);
        assertEquals("广东省/广州市/天河区", backend.find("canvassing", "hotelId", "8004").getString("region"));
        assertEquals("2", backend.find("canvassing", "hotelId", "8004").getString("is_area"));
    }

    /**
     * Both save buttons need 11-digit numbers. An 11-digit docking phone enables saving alone, and
     * next also needs an 11-digit owner phone.
     */
    @Test
    public void secondStepNeedsElevenDigitPhones() {
        loggedIn("13800000001");
        Activity second = open("/signed/hotel/SignedHotelTwoStepActivity", "id", "1");
        View save = second.findViewById(R.id.mCvNowSave), next = second.findViewById(R.id.mCvNextSave);
        type(second, R.id.mEtName, "赵老板");
        type(second, R.id.mEtPhone, "1390000002");
        type(second, R.id.mEtDockName, "钱经理");
        type(second, R.id.mEtDockPhone, "1390000003");
        // With both phones at 10 digits, neither button is clickable.
        assertFalse(save.isClickable() || next.isClickable());
        type(second, R.id.mEtDockPhone, "13900000030");
        assertTrue(save.isClickable());
        assertFalse(next.isClickable());
        type(second, R.id.mEtPhone, "13900000020");
        assertTrue(next.isClickable());

        press(save);
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save writes the owner name and both phones to canvassing record 1.
        JSONObject record = backend.find("canvassing", "id", "1");
        assertEquals("赵老板", record.getString("name"));
        assertEquals("13900000020", record.getString("mobile"));
        assertEquals("13900000030", record.getString("dockingMobile"));
        press(next);
        idleUntil(second::isFinishing);
        assertEquals("1", next().getIntent().getStringExtra("id"));
    }

    /**
     * Pressing the city before a province only gives the '请选开户省' toast. Province and city come
     * from a bottom list dialog, and next stays off until the bank number is also filled. The
     * saved record holds the picked ids and the bank account.
     */
    @Test
    public void thirdStepPicksTheAccountRegionAndGoesOnFromItsLabel() {
        loggedIn("13800000001");
        Activity third = open("/signed/hotel/SignedHotelNewThirdStepActivity", "id", "1");
        press(third.findViewById(R.id.mTvCity));
        assertEquals("请选开户省", ShadowToast.getTextOfLatestToast());
        press(third.findViewById(R.id.mCvProvince));
        pick("广东省");
        assertEquals("广东省", text(third, R.id.mTvProvince));
        press(third.findViewById(R.id.mCvCity));
        pick("深圳市");
        // Each field gets a value built from its own id, enough to make it non-empty.
        int[] fields = {R.id.mEtLicenseName, R.id.mEtCreditCode, R.id.mEtName, R.id.mEtCardNumber, R.id.mEtAccountName, R.id.mEtBankName, R.id.mEtBankBranchName};
        for (int field : fields) type(third, field, "值" + field);
        View next = third.findViewById(R.id.mCvNext);
        assertFalse(next.isClickable());
        type(third, R.id.mEtBankNumber, "6222000011112222");
        assertTrue(next.isClickable());

        // A dispatched touch rather than performClick, so the event goes through the window's
        // hierarchy to whichever view handles the label's centre.
        tap(third.findViewById(R.id.mTvNextSave));
        idleUntil(third::isFinishing);
        assertEquals("1", next().getIntent().getStringExtra("id"));
        JSONObject record = backend.find("canvassing", "id", "1");
        assertEquals("440000", record.getString("accountProvinceId"));
        assertEquals("440300", record.getString("accountCityId"));
        assertEquals("6222000011112222", record.getString("accountBankAccount"));
    }

    /**
     * Each of four slots opens a picker, takes one file path back, hides its example and uploads.
     * Submit becomes clickable only after all four, and submitting sets status 2 and stores four
     * upload URLs. After a dialog, the screen finishes and the earlier list shows the review tab
     * with the new hotel.
     */
    @Test
    public void fourthStepUploadsPhotosSubmitsAndShowsTheReviewTab() throws Exception {
        loggedIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity list = open("/signed/hotel/activity", "contractorId", "", "contractorName", "");
        RecyclerView rows = list.findViewById(R.id.rv_signed);
        idleUntil(() -> texts(rows).contains("南山青年旅舍"));
        Activity fourth = open("/signed/hotel/SignedHotelThirdStepActivity", "id", "1");
        // A temp file with a few known bytes, later compared with what each stored URL returns.
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        int[] slots = {R.id.mRlBusiness, R.id.mRlContract, R.id.mRlContractSettlement, R.id.mRlSignature};
        int[] examples = {R.id.mIvExample1, R.id.mIvExample2, R.id.mIvExample3, R.id.mIvExample4};
        // The record fields expected to hold an upload URL after submit.
        String[] keys = {"businessLicense", "hotelRealScene", "legalPersonImgJust", "legalPersonImgBack"};
        View submit = fourth.findViewById(R.id.mCvSubmit);
        for (int i = 0; i < slots.length; i++) {
            assertFalse(submit.isClickable());
            press(fourth.findViewById(slots[i]));
            // The slot starts the picker for a result; returning a one-path list under
            // PictureSelector.EXTRA_RESULT_PATHS acts as the user's choice.
            Intent picker = shadowOf(fourth).getNextStartedActivityForResult().intent;
            shadowOf(fourth).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, new ArrayList<>(Arrays.asList(photo.getPath()))));
            // The example image is hidden once the slot has a picked photo.
            assertEquals(View.GONE, fourth.findViewById(examples[i]).getVisibility());
            // the upload shows the loading state until its answer is filed under this slot
            idleUntil(() -> !texts(fourth.getWindow().getDecorView()).contains("加载中..."));
        }
        assertTrue(submit.isClickable());
        press(submit);
        // Waits for status 2 in the backend record, which the submit writes.
        idleUntil(() -> backend.find("canvassing", "id", "1").getIntValue("status") == 2);
        JSONObject record = backend.find("canvassing", "id", "1");
        for (String key : keys) {
            // Each stored value must open as a URL returning exactly the written bytes, so every
            // slot's file reached the backend unchanged.
            try (InputStream in = new URL(record.getString(key)).openStream()) {
                assertTrue(Arrays.equals(bytes, in.readAllBytes()));
            }
        }
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Runs six seconds of delayed main-looper work after the dialog shows; the screen is
        // finishing only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(fourth.isFinishing());
        // The label starts with two spaces, so the comparison is exact including them.
        assertEquals("  审核中酒店数：", text(list, R.id.shenh_tv));
        idleUntil(() -> texts(rows).contains("南山青年旅舍") && texts(rows).contains("蛇口港湾酒店"));
    }

    /**
     * The own-district row shows order, night, card, user and signer figures. A hotel of another
     * dealer hides its settings button and shows mView instead. The other-district tab shows the
     * 30:70 cross-region split and opens dealer 7003's commission screen with int status 2 and the
     * cross entry visible.
     */
    @Test
    public void signedHotelsListShowsFiguresAndOpensCommissions() {
        loggedIn("13800000001");
        Activity list = open("/signed/hotel/list/activity", "contractorId", "");
        RecyclerView rows = list.findViewById(R.id.rv_signedls);
        idleUntil(() -> texts(rows).contains("南山湾畔酒店"));
        assertEquals("我签约的区域：广东省/深圳市/南山区", text(list, R.id.addressls_tv));
        assertEquals("2", text(list, R.id.pendingreviewls_tv));
        String own = texts(row(rows, "南山湾畔酒店"));
        for (String figure : new String[]{"客房定单：2", "间  夜  数：5", "体  验  卡：1", "注册用户：3", "签  约  人：张三"}) {
            // The figure is the assert message, so a failure names the missing one.
            assertTrue(figure, own.contains(figure));
        }
        View other = row(rows, "前海会展酒店");
        assertEquals(View.GONE, other.findViewById(R.id.setting_commission).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.mView).getVisibility());

        press(list.findViewById(R.id.other_ll));
        idleUntil(() -> texts(rows).contains("天河会议酒店") && !texts(rows).contains("南山湾畔酒店"));
        assertTrue(texts(rows).contains("跨区域分佣比例：30:70"));
        press(row(rows, "天河会议酒店").findViewById(R.id.setting_commission));
        Activity commission = next();
        assertEquals("7003", commission.getIntent().getStringExtra("dealerId"));
        assertEquals(2, commission.getIntent().getIntExtra("status", 0));
        assertEquals(View.VISIBLE, commission.findViewById(R.id.mTvCross).getVisibility());
    }

    /**
     * Ten more hotels make twelve in all. With the hotels replaced by an object, the load-more
     * still finishes. After the data is restored, the next load-more gets the remaining two, so
     * the failed page was asked again.
     */
    @Test
    public void signedHotelsLoadMoreFailsThenAsksTheSamePage() {
        loggedIn("13800000001");
        for (int i = 0; i < 10; i++) {
            // Each copy of hotel 8005 gets its own hotel_id and name, so row lookups can tell them
            // apart.
            backend.array("signedHotels").add(((JSONObject) backend.find("signedHotels", "hotel_id", "8005").clone())
                    .fluentPut("hotel_id", "90" + i).fluentPut("hotelName", "签约酒店" + i));
        }
        Activity list = open("/signed/hotel/list/activity", "contractorId", "");
        RecyclerView rows = list.findViewById(R.id.rv_signedls);
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = list.findViewById(R.id.swipe_signed_layoutls);
        // the server fails to read its hotels: the load-more ends, and the next one asks for page 2 again
        Object hotels = backend.data.put("signedHotels", new JSONObject());
        layout.autoLoadMore();
        idleUntil(() -> layout.getState() == RefreshState.LoadFinish);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        backend.data.put("signedHotels", hotels);
        layout.autoLoadMore();
        // The count reaches 12 only if page 2 is requested again, so the failed attempt must not
        // have moved the page number on.
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
    }

    /**
     * Unlike the CommissionTest version, every value is cast to String, so an Integer extra throws
     * ClassCastException here.
     */
    private <T extends Activity> T open(String path, Object... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) postcard.withString((String) extras[i], (String) extras[i + 1]);
        postcard.navigation();
        return next();
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out. The first row whose
        // combined texts contain the text wins, which is a substring match rather than equality.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Looks the id up under the activity's decor view.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * A view under the id that is not a TextView throws ClassCastException, and an id absent under
     * root throws NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a row of the bottom list dialog of step 3. */
    private void pick(String name) {
        // The newest dialog must be showing and must already list the name before its row is
        // pressed, since the rows may arrive after the dialog opens.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().findViewById(R.id.mRv)).contains(name));
        press(row(ShadowDialog.getLatestDialog().findViewById(R.id.mRv), name));
    }

    /** A finger's tap on the view, dispatched from the window as the screen gets it. */
    private void tap(View view) {
        // getLocationInWindow gives window coordinates, which match events dispatched from the
        // root view; the centre point avoids the view's edges.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Down and up at the same point, 50 ms apart, make the hierarchy see a tap at that spot.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up lets the click and whatever it posts run before the test goes on.
        idle();
    }

    /** A click, then what it posts: ButterKnife takes the next click only after that. */
    void press(View view) {
        view.performClick();
        idle();
    }
}
