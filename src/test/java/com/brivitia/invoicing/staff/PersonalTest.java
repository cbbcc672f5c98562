/*
 * Drives the personal tab of the main screen and the screens its menu reaches, under Robolectric,
 * with a logged-in dealer and the inherited backend field, which tests both seed and read. Each
 * test opens a screen by an ARouter route through open or by launching the app. It then acts on
 * the views, waits with idleUntil for the asynchronous answer, and checks views, toasts, started
 * intents and backend records. Password and cancellation outcomes are also checked apart from the
 * UI, by calling the password-login endpoint directly through passLogin. Both certification tests
 * share saveCertification, which fills and saves the form and returns the screen so each test can
 * wait for its own outcome.
 */
package com.brivitia.invoicing.staff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;
import com.brivitia.invoicing.login.activity.VerificationLoginActivity;
import com.brivitia.invoicing.net.RetrofitService;
import com.brivitia.invoicing.view.bottombar.BottomBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.baselib.base.BaseBean;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The personal tab and the screens of its menu: password, cancel, switch, certification. */
public class PersonalTest extends AppTest {

    /** Opens the screen of the route with these string extras (name, value). */
    private <T extends Activity> T open(String path, String... extras) {
        // Extras are read as consecutive name/value pairs, so their count must be even or the loop
        // indexes past the array end; with no extras the route is built bare.
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) postcard.withString(extras[i], extras[i + 1]);
        // navigation records the start of the activity, so next(), which returns the newly started
        // screen, must come after it.
        postcard.navigation();
        return next();
    }

    /** The answer to a password login through the app's service: its code and message. */
    private static String passLogin(String mobile, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", mobile);
        map.put("password", password);
        // blockingFirst waits for the first emission, so the helper returns only once the backend
        // has answered the login request.
        BaseBean<?> answer = RetrofitManager.create(RetrofitService.class).getPasswordLogin(map).blockingFirst();
        // Code and message are joined so one assertEquals checks both, for example "200 success"
        // for a valid password.
        return answer.getCode() + " " + answer.getMsg();
    }

    @Test
    public void personalTabShowsTheMemberAndOpensItsMenuRows() {
        loggedIn("13800000001");
        Activity main = launch();
        ((BottomBarLayout) main.findViewById(R.id.bbl_navigation)).getBottomItem(3).performClick();
        idle();
        TextView nickname = main.findViewById(R.id.tv_personal_nickname);
        RecyclerView menu = main.findViewById(R.id.rv_personal_menu);
        // Profile and menu load separately, so the wait needs the tab shown, a nonempty nickname
        // and all five menu rows.
        idleUntil(() -> nickname.isShown() && nickname.length() > 0 && menu.getAdapter().getItemCount() == 5);
        assertEquals("张经销\n13800000001\n", texts(nickname) + texts(main.findViewById(R.id.tv_personal_mobile)));
        // The extra idle lets the RecyclerView lay out its rows before texts reads them.
        idle();
        assertEquals("员工管理\n公司资质认证\n修改密码\n切换账号\n注销账号\n", texts(menu));

        // Position 4 is the last row, which opens the cancellation screen whose title carries the
        // member's mobile.
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity cancel = next();
        assertEquals("您即将注销13800000001在进销存的账号", ((TextView) cancel.findViewById(R.id.title_Tv)).getText().toString());
    }

    @Test
    public void changedPasswordLogsInAndTheOldNoLonger() {
        loggedIn("13800000001");
        Activity screen = open("/login/ChangePassword");
        EditText password = screen.findViewById(R.id.edittext_password);
        EditText again = screen.findViewById(R.id.edittext_new_password);
        password.setText("abc789");
        again.setText("abc788");
        // The first click uses entries that differ by one character, so it must be refused on the
        // device with a toast and the screen left open.
        screen.findViewById(R.id.mCvButton).performClick();
        idleUntil(() -> "两次输入的密码不一致".equals(toast()));
        assertFalse(screen.isFinishing());

        again.setText("abc789");
        screen.findViewById(R.id.mCvButton).performClick();
        // With matching entries the screen finishes only after the backend accepted the change.
        idleUntil(screen::isFinishing);
        // Both logins go straight to the backend: the new password is accepted and the seeded one
        // is refused.
        assertEquals("200 success", passLogin("13800000001", "abc789"));
        assertEquals("400 账号或密码错误", passLogin("13800000001", "123456"));
    }

    @Test
    public void cancelledAccountIsLoggedOutAndNoLongerLogsIn() {
        loggedIn("13800000001");
        // The mobile goes in as an extra because the screen builds its title from it, as the next
        // assertion shows.
        Activity screen = open("/personsl/CancellationAccountActivity", "mobile", "13800000001");
        assertEquals("您即将注销13800000001在进销存的账号", ((TextView) screen.findViewById(R.id.title_Tv)).getText().toString());
        screen.findViewById(R.id.ll_confirm).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerificationLoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK is tested by bit mask because other flags may be set alongside it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout is checked on both sides: the local token state is cleared and the backend
        // refuses the cancelled account.
        assertFalse(TokenUtils.getInstance().isLogin());
        assertEquals("400 该账号已注销", passLogin("13800000001", "123456"));
    }

    @Test
    public void switchAccountNeedsAPickAndLogsInTheLinkedAccount() {
        loggedIn("13800000001");
        // The added member belongs to parent 5002, so after the switch the retail list holds
        // exactly this one row, as checked at the end.
        backend.array("members").add(JSONObject.parseObject("{memberId:'6009',parentId:'5002',nickName:'钱十',mobile:'13900000010',"
                + "headImg:'',regTime:'2024-04-01 09:00:00',vipTime:''}"));
        // Under Robolectric the route only records the intent; the controller below builds
        // MainActivity from that same intent so its lifecycle can be driven by hand.
        ARouter.getInstance().build("/main/mainApp").navigation();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        BottomBarLayout tabs = main.get().findViewById(R.id.bbl_navigation);
        // Tab 1 loads the retail list; its five rows for the first account are later compared with
        // the single row after the switch.
        tabs.getBottomItem(1).performClick();
        RecyclerView retail = main.get().findViewById(R.id.rv_retail);
        idleUntil(() -> retail.getAdapter().getItemCount() == 5);
        tabs.getBottomItem(3).performClick();
        TextView nickname = main.get().findViewById(R.id.tv_personal_nickname);
        idleUntil(() -> "张经销".contentEquals(nickname.getText()));
        // Main is paused and stopped so it sits in the background while the switch screen runs.
        main.pause().stop();

        Activity screen = open("/personsl/SwitchAccountActivity");
        RecyclerView accounts = screen.findViewById(R.id.rv_switch);
        // The adapter is set asynchronously, so the wait checks it exists before counting the two
        // linked accounts, current one first.
        idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2);
        idle();
        View current = accounts.findViewHolderForAdapterPosition(0).itemView;
        View other = accounts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("经销商\n13800000001\n", texts(current));
        assertTrue(current.findViewById(R.id.iv_checked).isShown());
        assertFalse(other.findViewById(R.id.iv_checked).isShown());

        // Confirming before any account is picked must only show a toast.
        screen.findViewById(R.id.ll_confirm).performClick();
        idle();
        assertEquals("请选择要切换的账号", toast());

        other.performClick();
        idle();
        // The holder is looked up again after idle because rebinding the picked row can replace
        // the earlier view.
        assertTrue(accounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_selected).isShown());
        screen.findViewById(R.id.ll_confirm).performClick();
        // Confirming finishes the screen, restarts MainActivity and stores the second account's
        // mobile and user id locally.
        idleUntil(screen::isFinishing);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("13800000002", SPUtils.getUser(RuntimeEnvironment.getApplication()).getMobile());
        assertEquals("1002", TokenUtils.getInstance().getUserId());
        // the app now calls with the token the backend issued to the new account
        assertEquals("13800000002", RetrofitManager.create(RetrofitService.class).getRequestPersonal().blockingFirst().getData().getMobile());
        // the main screen (singleTask) comes back with the new account: personal tab and retail reload
        main.newIntent(again).restart().resume();
        // The wait needs both reloads, the personal tab's nickname and the retail list, which
        // drops from five rows to the one member added above.
        idleUntil(() -> "李经销".contentEquals(nickname.getText()) && retail.getAdapter().getItemCount() == 1);
        assertEquals("13800000002", ((TextView) main.get().findViewById(R.id.tv_personal_mobile)).getText().toString());
        assertEquals("钱十", ((RetailinquiryBean.ListBean) ((BaseQuickAdapter<?, ?>) retail.getAdapter()).getData().get(0)).getNickName());
        // The controller built the activity by hand, so it is destroyed here to end its lifecycle.
        main.pause().stop().destroy();
    }

    /**
     * Opens a field's date dialog and confirms a date; month is 1-based here and DatePicker takes
     * 0-based, so 6 is passed as 5 for June.
     */
    private void pickDate(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        idle();
        // getLatestDialog returns the dialog shown last, which is why the click and idle must come
        // before it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Served as the picked licence photo; the save test reads these bytes back from the upload URL
     * to prove the upload carried them.
     */
    private static final byte[] PHOTO = {1, 2, 3};

    /**
     * A new company's form filled in, with a shareholder of the given percent added, the licence
     * photo picked and uploaded, then saved.
     */
    private Activity saveCertification(String shareholderPercent) throws Exception {
        loggedIn("13800000001");
        Activity screen = open("/init/companyInfo");
        LinearLayout shareholders = screen.findViewById(R.id.ll_shareholder_list);
        // A new form starts with two shareholder rows, filled once the screen's load finishes.
        idleUntil(() -> shareholders.getChildCount() == 2);
        // The added shareholder row lands at index 2; row 1 is the legal representative, whose
        // ratio starts empty.
        screen.findViewById(R.id.tv_add_shareholder).performClick();
        EditText ratio = shareholders.getChildAt(1).findViewById(R.id.ed_shareholders_ratio);
        assertEquals("", ratio.getText().toString());
        // With the platform row's 10, the representative's 60 and the given percent, "30" sums to
        // 100 and is accepted while "20" sums to 90 and is refused.
        ratio.setText("60");
        ((EditText) shareholders.getChildAt(2).findViewById(R.id.edit_name)).setText("王五");
        ((EditText) shareholders.getChildAt(2).findViewById(R.id.edit_percent)).setText(shareholderPercent);
        int[] fields = {R.id.ed_company_name, R.id.ed_company_user_name, R.id.ed_company_user_mobile,
                R.id.ed_company_unified_social_credit_code, R.id.ed_company_address};
        String[] values = {"星河贸易有限公司", "赵六", "13700000000", "91440300MA5F000000", "深圳市南山区科技园1号"};
        for (int i = 0; i < fields.length; i++) ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        // The end date is picked before the start date; the saved record shows each field keeps
        // its own date whatever the order.
        pickDate(screen, R.id.tv_establishment_data, 2015, 6, 1);
        pickDate(screen, R.id.tv_business_end_data, 2035, 5, 31);
        pickDate(screen, R.id.tv_business_start_data, 2015, 6, 1);
        CheckedTextView save = screen.findViewById(R.id.tv_save_info);
        // Save stays unchecked until the licence photo has been uploaded.
        assertFalse(save.isChecked());

        // the system picker hands back a content: Uri
        Uri photo = Uri.parse("content://media/external/images/media/41");
        // registerInputStream makes the content resolver serve PHOTO for this Uri when the screen
        // opens it to upload.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        screen.findViewById(R.id.mRlBusiness).performClick();
        // The click starts a picker intent; answering that intent with RESULT_OK and the Uri
        // mimics the picker's return.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        // The save control becomes checked only after the upload finished.
        idleUntil(save::isChecked);
        // The helper returns right after the click, without waiting, so each caller waits for its
        // own outcome.
        save.performClick();
        return screen;
    }

    @Test
    public void certificationIsSavedAndThenShownReadOnly() throws Exception {
        Activity screen = saveCertification("30");
        idleUntil(screen::isFinishing);
        assertEquals("保存成功", toast());
        JSONObject saved = backend.find("qualifications", "accountId", "1001");
        // The licence URL is the backend's upload endpoint with id 0; the next line fetches it and
        // compares the bytes.
        assertEquals("星河贸易有限公司 2015-06-01 2015-06-01 2035-05-31 " + backend.url() + "api/v1/upload/image?id=0", saved.getString("name") + " "
                + saved.getString("establishDate") + " " + saved.getString("businessStartDate") + " " + saved.getString("businessEndDate")
                + " " + saved.getString("licenseImgUrl"));
        assertArrayEquals(PHOTO, new URL(saved.getString("licenseImgUrl")).openStream().readAllBytes());
        JSONArray shareholders = saved.getJSONArray("shareholdersProportion");
        // Identities follow the rows: platform 1 with 10, legal representative 2 with 60, added
        // shareholder 0 with 30, a total of 100.
        assertEquals("[{\"identity\":1,\"name\":\"平台\",\"percent\":\"10\"},{\"identity\":2,\"name\":\"法定代表人\",\"percent\":\"60\"},"
                + "{\"identity\":0,\"name\":\"王五\",\"percent\":\"30\"}]", shareholders.toJSONString());

        // Reopening for an account with saved data shows three rows, keeps save INVISIBLE and
        // hides the add control entirely with GONE.
        Activity again = open("/init/companyInfo");
        LinearLayout rows = again.findViewById(R.id.ll_shareholder_list);
        idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("星河贸易有限公司", ((EditText) again.findViewById(R.id.ed_company_name)).getText().toString());
        assertEquals("2015-06-01", ((TextView) again.findViewById(R.id.tv_business_start_data)).getText().toString());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_save_info).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_add_shareholder).getVisibility());
    }

    @Test
    public void certificationRefusedByTheBackendStaysOpen() throws Exception {
        // 10 + 60 + 20 makes 90, so the backend refuses the save.
        Activity screen = saveCertification("20");
        idleUntil(() -> "股东占比合计须为100%".equals(toast()));
        assertFalse(screen.isFinishing());
        // The refusal stores nothing, so the qualifications array stays empty.
        assertTrue(backend.array("qualifications").isEmpty());
    }
}
