/*
 * Tests the retail inquiry and statistics tabs of the main screen. The main screen is built
 * straight from its route's intent, and then a bottom bar item is clicked. Lists are checked by
 * the nick names in the adapter's data and by row texts where the display matters. Filters, date
 * picks, search, pulls and resume each trigger a backend reload, so every check waits with
 * idleUntil. The statistics test seeds members and cards dated today so that today's bucket and
 * chart point have known counts.
 */
package com.brivitia.invoicing.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;
import com.brivitia.invoicing.business.statistics.StatisticsFragment;
import com.brivitia.invoicing.view.bottombar.BottomBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/** The retail inquiry tab and the statistics tab of the main screen. */
public class InquiryTabsTest extends ListTest {

    /**
     * Unlike show, this controller is not added to AppTest's screens, so each test that uses it
     * pauses, resumes or destroys it itself.
     */
    private ActivityController<MainActivity> mainTab(int position) {
        loggedIn("13800000001");
        ARouter.getInstance().build("/main/mainApp").navigation();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((BottomBarLayout) main.get().findViewById(R.id.bbl_navigation)).getBottomItem(position).performClick();
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // Reading the adapter's data rather than views counts items that are not laid out. The
        // cast expects the list to hold wholesale inquiry list beans.
        return ((BaseQuickAdapter<WholesaleNquiryBean.ListBean, ?>) list.getAdapter()).getData().stream()
                .map(WholesaleNquiryBean.ListBean::getNickName).collect(Collectors.toList());
    }

    private void pick(View field, int year, int month, int day) {
        // Idling first lets earlier clicks finish before the field opens its picker.
        // DatePickerDialog months are 0-based, so month 3 is passed as 2.
        idle();
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void retailInquiryFiltersSearchesPicksDatesAndOpensMember() {
        ActivityController<MainActivity> main = mainTab(1);
        MainActivity screen = main.get();
        RecyclerView list = screen.findViewById(R.id.rv_retail);
        idleUntil(() -> names(list).size() == 5);
        // With no filter the list holds all five members, with the first row collapsed.
        assertEquals(List.of("吴九", "周八", "孙七", "赵六", "王小二"), names(list));
        assertEquals("吴九 13900000005 0 购卡总数 0 剩余库存 收起", rows(list).get(0));
        list.getChildAt(0).findViewById(R.id.shouqi_rl).performClick();

        screen.findViewById(R.id.tv_vip).performClick();
        // The VIP and non-VIP filters split the five into three and two. The row expanded before
        // comes back collapsed.
        idleUntil(() -> names(list).equals(List.of("周八", "孙七", "王小二")));
        assertFalse(rows(list).toString().contains("展开"));  // rows bound anew start collapsed
        screen.findViewById(R.id.tv_no_vip).performClick();
        idleUntil(() -> names(list).equals(List.of("吴九", "赵六")));
        // Only the non-VIP filter shows this guide view.
        assertTrue(screen.findViewById(R.id.tv_no_vip_guide).isShown());
        screen.findViewById(R.id.tv_all_users).performClick();
        idleUntil(() -> names(list).size() == 5);

        screen.findViewById(R.id.ll_custom).performClick();
        assertTrue(screen.findViewById(R.id.ll_time_selection).isShown());
        pick(screen.findViewById(R.id.tv_starting_time), 2024, 3, 10);
        // A start date alone already narrows the list to four. Adding an end date narrows it to
        // two, and a start after the end leaves none and shows the empty view.
        idleUntil(() -> names(list).equals(List.of("吴九", "周八", "孙七", "赵六")));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The picker allows dates from a fixed lower bound up to today.
        assertEquals("1900-01-01", day.format(picker.getDatePicker().getMinDate()));
        assertEquals(LocalDate.now().toString(), day.format(picker.getDatePicker().getMaxDate()));
        pick(screen.findViewById(R.id.tv_end_time), 2024, 3, 11);
        idleUntil(() -> names(list).equals(List.of("孙七", "赵六")));
        assertEquals("2024-03-11", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        pick(screen.findViewById(R.id.tv_starting_time), 2024, 3, 12);
        idleUntil(() -> screen.findViewById(R.id.no_datass).isShown());
        assertEquals(0, names(list).size());

        // A pull with true drops the date range, so all five members return and the empty view
        // hides.
        pull(screen.findViewById(R.id.swipe_retail_layout), true);
        idleUntil(() -> names(list).size() == 5);
        assertFalse(screen.findViewById(R.id.no_datass).isShown());

        EditText search = screen.findViewById(R.id.et_inquire);
        search.requestFocus();
        // Focus is given to the field and recorded as the activity's current focus before the
        // keyboard search action fires the search.
        shadowOf(screen).setCurrentFocus(search);
        search.setText("周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> names(list).equals(List.of("周八")));
        // rows is called for its effect on the list before the first child is read; its result is
        // unused.
        rows(list);
        list.getChildAt(0).findViewById(R.id.rl_retail_order).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WholesaleNquiryActivity.class.getName(), started.getComponent().getClassName());
        // The member row opens the wholesale inquiry for that member's id.
        assertEquals("7001", started.getStringExtra("memberId"));

        // Pause and resume reload the tab: the list goes back to five and the search text is
        // cleared.
        main.pause().resume();
        idleUntil(() -> names(list).size() == 5);
        assertEquals("", search.getText().toString());
        backend.stop();  // no network: the pull still ends
        pull(screen.findViewById(R.id.swipe_retail_layout), false);
        // This controller is outside AppTest's list, so the test tears it down itself.
        main.pause().stop().destroy();
    }

    private void record(String member, String parent, String day) {
        backend.array("members").add(JSONObject.parseObject("{memberId:'" + member + "',parentId:'" + parent
                + "',nickName:'新会员',mobile:'13900000009',headImg:'',regTime:'" + day + " 09:00:00',vipTime:''}"));
    }

    @Test
    public void statisticsShowsDayAndWeekBucketsWithChart() {
        String today = LocalDate.now().toString();
        // A member registered today and a card promoted and used today each give today's bucket a
        // count of 1.
        record("6005", "6002", today);
        backend.array("physicalCards").add(JSONObject.parseObject("{code:'ZD00000010',type:'0',state:'2',creator:'5001',create_time:'"
                + today + " 08:00:00',promoter:'6002',promote_time:'" + today + " 10:00:00',user:'6005',use_time:'" + today + " 11:00:00'}"));
        ActivityController<MainActivity> main = mainTab(2);
        // The statistics fragment is found with its class name as the tag. Its child fragments
        // hold the day page first and the week page second.
        Fragment stats = main.get().getSupportFragmentManager().findFragmentByTag(StatisticsFragment.class.getName());
        List<Fragment> pages = stats.getChildFragmentManager().getFragments();
        RecyclerView days = pages.get(0).getView().findViewById(R.id.recycler_view);
        LineChart chart = pages.get(0).getView().findViewById(R.id.lineChart);
        // The day page loads ten rows and the chart, and the first row is today.
        idleUntil(() -> days.getAdapter().getItemCount() == 10 && chart.getData() != null);
        assertEquals(today + " 批发团购量：1 零售订单量：1 注册用户：1", rows(days).get(0));
        LineData data = chart.getData();
        // Each of the three data sets has its own color, and index 0 is the wholesale line.
        assertEquals(List.of(0xFF76BC70, 0xFF156FF4, 0xFFF0933C), List.of(data.getDataSetByIndex(0).getColor(),
                data.getDataSetByIndex(1).getColor(), data.getDataSetByIndex(2).getColor()));
        List<Entry> wholesale = data.getDataSetByIndex(0).getValues();
        assertEquals(1f, wholesale.get(9).getY(), 0);
        LocalDate now = LocalDate.now();
        // The chart's last x index, 9, is today, labelled month.day without zero padding, so a
        // fifth of March reads "3.5".
        assertEquals(now.getMonthValue() + "." + now.getDayOfMonth(), chart.getXAxis().getValueFormatter().getAxisLabel(9, chart.getXAxis()));

        record("6006", "6001", today);
        pull(pages.get(0).getView().findViewById(R.id.swipeRefreshLayout), true);
        // A second member registered today raises data set 1 at today to 2 and the row's
        // registered count to 2 after the pull.
        idleUntil(() -> chart.getData().getDataSetByIndex(1).getValues().get(9).getY() == 2f);
        assertEquals(today + " 批发团购量：1 零售订单量：1 注册用户：2", rows(days).get(0));
        // more rows load below; the chart keeps the latest days
        List<Entry> shown = chart.getData().getDataSetByIndex(1).getValues();
        pull(pages.get(0).getView().findViewById(R.id.swipeRefreshLayout), false);
        // The wait also requires a new values list, so it returns only once the chart has been
        // rebuilt after the pull with false.
        idleUntil(() -> days.getAdapter().getItemCount() == 20 && chart.getData().getDataSetByIndex(1).getValues() != shown);
        assertEquals(2f, chart.getData().getDataSetByIndex(1).getValues().get(9).getY(), 0);

        TabLayout tabs = stats.getView().findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second tab's view shows the week page, which uses the same recycler id.
        RecyclerView weeks = pages.get(1).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> weeks.getAdapter().getItemCount() > 0);
        // with(DayOfWeek.MONDAY) gives this week's Monday even when today is Sunday, and
        // plusDays(6) gives its Sunday.
        LocalDate monday = now.with(DayOfWeek.MONDAY);
        assertEquals(monday + "至" + monday.plusDays(6) + " 批发团购量：1 零售订单量：1 注册用户：2", rows(weeks).get(0));
        // A week row opens the dealer's own wholesale inquiry, where the header now counts the
        // card added today.
        weeks.getChildAt(0).performClick();
        WholesaleNquiryActivity inquiry = next();
        idleUntil(() -> ((TextView) inquiry.findViewById(R.id.tv_name)).length() > 0);
        assertTrue(texts(inquiry.getWindow().getDecorView()).startsWith("批发查询\n张经销\n13800000001\n4\n剩余库存\n1\n历史进货\n1\n团购人数\n1\n批发数量\n"));
        // Like the retail test, this controller is outside AppTest's list, so it is destroyed
        // here.
        main.pause().stop().destroy();
    }
}
