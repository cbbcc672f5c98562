/*
 * Exercises staff management against the seeded dealer, whose staff list starts with eleven
 * members. openList logs in, opens the list by its route and keeps the activity in the list field.
 * row scrolls a position into view before returning its item view, and backToList pauses and
 * resumes the kept list so it reloads. Add and edit screens are opened from the list; once they
 * finish, the tests return through backToList and check both the backend records and the reloaded
 * rows.
 */
package com.brivitia.invoicing.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.staff.add.act.StaffAddActivity;
import com.brivitia.invoicing.business.staff.list.view.act.StaffListActivity;
import com.brivitia.invoicing.business.staff.modify.view.act.ModifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Staff management: the list with its figures and pages, adding and editing a member. */
public class StaffTest extends AppTest {

    /**
     * Set by openList and used by backToList and the assertions, so each test calls openList
     * first.
     */
    private Activity list;

    /** The dealer 13800000001 (11 seeded staff) opens the staff list from its route. */
    private RecyclerView openList() {
        loggedIn("13800000001");
        ARouter.getInstance().build("/staff/staffListActivity").navigation();
        list = next();
        RecyclerView rows = list.findViewById(R.id.rv_staff_list);
        // The first page arrives asynchronously, so the rows are returned only once it has been
        // bound.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** The row at the position, laid out on screen. */
    private View row(RecyclerView rows, int position) {
        // Only laid-out rows have holders; scrolling and then idling lays the row out, without
        // which findViewHolderForAdapterPosition returns null for rows off screen.
        rows.scrollToPosition(position);
        idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Back on the list from a screen it opened: it reloads page 1. */
    private void backToList() {
        // Pausing and then resuming through the instrumentation runs the list's onPause and
        // onResume as returning to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
    }

    @Test
    public void listShowsFiguresRowsAndLoadsPageByPage() throws Exception {
        // The expected figures imply status 5 counts as signed, 2 as pending and 3 as rejected:
        // contractor 2011 gives 2 signed and 1 pending, 2010 gives 1 rejected, and the dealer's
        // own 1001 record is left out.
        for (Object[] record : new Object[][]{{"2011", 5}, {"2011", 5}, {"2011", 2}, {"2010", 3}, {"1001", 5}}) {
            backend.array("canvassing").add(new JSONObject().fluentPut("contractorId", record[0]).fluentPut("status", record[1]));
        }
        RecyclerView rows = openList();
        assertEquals("11人\n员工人数\n2家\n签约成功\n1家\n待签约\n1家\n驳回数\n", texts(list.findViewById(R.id.ll_top_statistics)));
        // One page holds 10 of the 11 staff.
        assertEquals(10, rows.getAdapter().getItemCount());
        View newest = row(rows, 0);
        assertTrue(texts(newest).startsWith("开号时间：2023-03-11 09:30\n启用\n员工姓名：马超 \n联系电话：13900000011\n"
                + "待审核酒店数：1家 \n驳回酒店数：0家\n累计签约酒店数\t：2家\n"));
        // An enabled member's state is drawn in #08C608, a stopped one's in #FF6000.
        assertEquals(Color.parseColor("#08C608"), ((TextView) newest.findViewById(R.id.tv_staff_state)).getCurrentTextColor());
        TextView stopped = row(rows, 8).findViewById(R.id.tv_staff_state);
        assertEquals("停用", stopped.getText().toString());
        assertEquals(Color.parseColor("#FF6000"), stopped.getCurrentTextColor());

        // the last row of page 1 asks for page 2, which holds the one remaining member and ends paging
        row(rows, 9);
        idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(rows, 10)).contains("王强"));

        // pull to refresh starts again from page 1
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        idleUntil(() -> !swipe.isRefreshing());
        // The refresh replaces the list with page 1 only, so it drops back from 11 rows to 10.
        assertEquals(10, rows.getAdapter().getItemCount());

        // The hotels link carries the member's contractor id and a label built from the name.
        row(rows, 0).findViewById(R.id.tv_staff_list).performClick();
        Intent hotels = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2011", hotels.getStringExtra("contractorId"));
        assertEquals("签约人：马超", hotels.getStringExtra("contractorName"));
    }

    @Test
    public void failedLoadsEndAndAskTheSamePageAgain() throws Exception {
        RecyclerView rows = openList();
        // the server fails to read its staff: the pull to refresh ends, a failed page 2 is asked for again
        Object staff = backend.data.put("staff", new JSONObject());
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        idleUntil(() -> !swipe.isRefreshing());
        row(rows, 9);
        // A page counter still at 1 after the failed load shows page 2 was not counted as loaded.
        idleUntil(() -> ((StaffListActivity) list).getPage() == 1);
        backend.data.put("staff", staff);
        // Scrolling far up first lets the next row call bring row 9 on screen again and trigger
        // another load of page 2.
        rows.scrollBy(0, -5000);
        row(rows, 9);
        idleUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void addStaffNeedsEveryFieldAndTheSentCode() {
        RecyclerView rows = openList();
        clickText(list, "新增员工");
        StaffAddActivity add = next();
        EditText phone = add.findViewById(R.id.mphone_et);
        // Ten digits are refused on the device with a toast, before any code is sent.
        phone.setText("1391111222");
        add.findViewById(R.id.button_get_code).performClick();
        idle();
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13911112222");
        add.findViewById(R.id.button_get_code).performClick();
        TextView time = add.findViewById(R.id.textview_time);
        // A valid number starts the countdown, which replaces the get-code button and reads as
        // digits followed by s.
        idleUntil(() -> time.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.findViewById(R.id.button_get_code).getVisibility());
        assertTrue(time.getText().toString().matches("\\d+s"));

        // backend.codes holds the code sent to each number; appending 9 makes a code the backend
        // will reject.
        String code = backend.codes.get("13911112222");
        ((EditText) add.findViewById(R.id.code_et)).setText(code + "9");
        ((EditText) add.findViewById(R.id.mname_et)).setText("郑新");
        ((EditText) add.findViewById(R.id.idcard_et)).setText("110101199505050055");
        View create = add.findViewById(R.id.create_tv);
        // create stays unclickable until the last empty field, position, is filled.
        assertFalse(create.isClickable());
        ((EditText) add.findViewById(R.id.position_et)).setText("店长");
        assertTrue(create.isClickable());

        create.performClick();
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(add.isFinishing());
        // The wrong code leaves the staff count at the seeded 11.
        assertEquals(11, backend.array("staff").size());

        ((EditText) add.findViewById(R.id.code_et)).setText(code);
        create.performClick();
        idleUntil(add::isFinishing);
        assertEquals("新增成功", toast());
        backToList();
        // The reload after returning raises the head count to 12 and puts the new member first.
        idleUntil(() -> texts(list.findViewById(R.id.ll_top_statistics)).startsWith("12人"));
        assertTrue(texts(row(rows, 0)).contains("员工姓名：郑新 \n联系电话：13911112222\n"));
    }

    @Test
    public void editStaffSavesPositionAndState() {
        RecyclerView rows = openList();
        // Row 0 is the newest member, stored under id 2011.
        row(rows, 0).findViewById(R.id.tv_edit_staff).performClick();
        ModifyActivity modify = next();
        EditText position = modify.findViewById(R.id.positions_et);
        idleUntil(() -> position.getText().length() > 0);
        assertEquals("13900000011\n马超\n110101199001010011\n业务员\n2023-03-11 09:30\n",
                texts(modify.findViewById(R.id.photos_tv)) + texts(modify.findViewById(R.id.names_tv))
                        + texts(modify.findViewById(R.id.codes_tv)) + texts(position) + texts(modify.findViewById(R.id.times_tv)));
        // sey_rb checked reflects the member's enabled state.
        assertTrue(((RadioButton) modify.findViewById(R.id.sey_rb)).isChecked());

        position.setText("主管");
        modify.findViewById(R.id.no_rb).performClick();
        modify.findViewById(R.id.submit_tv).performClick();
        idleUntil(modify::isFinishing);
        assertEquals("修改完成", toast());
        JSONObject stored = backend.find("staff", "id", "2011");
        assertEquals("主管", stored.getString("position"));
        // Choosing no_rb stores status 2, which the reloaded list shows as stopped.
        assertEquals("2", stored.getString("status"));
        backToList();
        idleUntil(() -> "停用".equals(((TextView) row(rows, 0).findViewById(R.id.tv_staff_state)).getText().toString()));
    }

    /** Clicks the view that shows this text. */
    static void clickText(Activity screen, String text) {
        // findViewsWithText fills the list with every match; only the first is clicked, and no
        // match makes get(0) throw.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
