/*
 * Drives the home tab of the main screen under Robolectric against the backend fixture: tests log
 * an account in, open the screen, and wait with idleUntil until the lists have filled before they
 * tap or read anything. home() is the usual entry, and it stores the menu and article
 * RecyclerViews in fields that the test then reads. A tap is checked through the intent the shadow
 * application recorded for it, which started() takes, and web pages are checked through assertWeb.
 * Backend data is changed before the screen loads, or before an event that makes it load again,
 * such as an account switch.
 */
package com.brivitia.invoicing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Retailinquiry.RetailinquiryFragment;
import com.brivitia.invoicing.business.home.activity.AdvisoryActivity;
import com.brivitia.invoicing.business.home.activity.CardActivity;
import com.brivitia.invoicing.business.home.activity.ExchangeCodeManagementActivity;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.signedhotel.view.act.SignedHotelActivity;
import com.brivitia.invoicing.business.signedhotel.view.act.SignedHotelListActivity;
import com.brivitia.invoicing.view.custom.ZdWebAct;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab: user region, menus, banners, articles, the notice popup, and the article list. */
public class HomeTabTest extends AppTest {

    /**
     * The context passed to SPUtils and the application whose shadow records which activities were
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both list fields are set by home(), so they stay null in tests that never call it.
     */
    private RecyclerView menu;
    private RecyclerView articles;

    /**
     * Logs the mobile in, launches the main screen and waits for 5 menu rows and 3 article rows.
     * The rows must be present before any test clicks a child or reads texts, so these counts have
     * to match the backend's menus and articles.
     */
    private MainActivity home(String mobile) {
        loggedIn(mobile);
        MainActivity main = (MainActivity) launch();
        menu = main.findViewById(R.id.rv_menu);
        articles = main.findViewById(R.id.rv_hotel);
        idleUntil(() -> menu.getChildCount() == 5 && articles.getChildCount() == 3);
        return main;
    }

    /**
     * getNextStartedActivity takes the recorded start off the queue, so each call reads the next
     * start and calling it twice for one tap reads a different intent.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks that a start targets the web screen and carries the given values under the "title"
     * and "webUrl" extras.
     */
    private static void assertWeb(Intent intent, String title, String url) {
        assertEquals(ZdWebAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("webUrl"));
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the given
     * string, or null. A view that is not a ViewGroup and does not match ends its branch, because
     * the loop condition is false at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void homeShowsDataAndRefreshesOnAccountSwitch() {
        MainActivity main = home("13800000001");
        assertEquals("实体卡管理\n兑换码管理\n批发查询\n签约状态\n签约酒店\n", texts(menu));
        assertEquals("年末备货指南\n2026-12-12\n实体卡激活流程说明\n2026-12-05\n酒店签约新政策解读\n2026-11-28\n", texts(articles));
        assertEquals(5, ((Banner) main.findViewById(R.id.xbanner)).getRealCount());
        idleUntil(() -> !"".equals(SPUtils.getParam(app, "area_id", "")));  // the user info answers on its own
        // The region is stored as three separate values, and joining them with slashes checks all
        // three in one assertion.
        assertEquals("430000/430100/430102", SPUtils.getParam(app, "province_id", "") + "/"
                + SPUtils.getParam(app, "city_id", "") + "/" + SPUtils.getParam(app, "area_id", ""));

        // Adds a sixth menu entry before the switch, so a row count of 6 can only come from a new
        // menu request, not from the rows already shown.
        backend.array("menus").add(JSONObject.parseObject("{\"id\":\"16\",\"parent_id\":\"1\",\"name\":\"资讯\",\"icon\":\"\","
                + "\"android_url\":\"{\\\"routerPath\\\":\\\"app:/main/ZdWebAct\\\"}\"}"));
        loggedIn("13800000002");
        // The second login is stored before the event is posted, so the reload reads account 2.
        // The wait needs both the new province and the extra menu row, which proves the region and
        // the menu were both fetched again.
        EventBus.getDefault().post(new Message("SWITCH_ACCOUNT"));
        idleUntil(() -> "420000".equals(SPUtils.getParam(app, "province_id", "")) && menu.getChildCount() == 6);
    }

    @Test
    public void noticePopupClosesOnlyAfterItsCountdown() {
        // Marks account 1001's notice as a popup, so the launch opens the notice dialog.
        backend.find("notices", "account_id", "1001").put("is_popup", true);
        loggedIn("13800000001");
        launch();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView countdown = dialog.findViewById(R.id.tv_countdown);
        // After 2 seconds the label still shows a count between 1s and 5s, and tapping it at that
        // point must leave the dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(countdown.getText().toString().matches("[1-5]s"));
        countdown.performClick();
        assertTrue(dialog.isShowing());
        // Another 5 seconds outlasts the countdown, so the label shows its closing text and only
        // the tap after that dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("我知道了", countdown.getText().toString());
        countdown.performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuEntriesOpenTheirScreensAfterTheStorageQuestion() {
        home("13800000001");
        // The storage permission has not been granted yet, so the first tap asks about it first.
        // Cancelling still starts the card screen.
        menu.getChildAt(0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您拒绝了存储权限是否去开启？"));
        withText(ask.getWindow().getDecorView(), "取消").performClick();
        assertEquals(CardActivity.class.getName(), started().getComponent().getClassName());

        // With both permissions granted, each of the five rows starts its screen in menu order
        // without asking. The final assertSame proves no new question dialog appeared.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<?>[] screens = {CardActivity.class, ExchangeCodeManagementActivity.class, WholesaleNquiryActivity.class,
                SignedHotelActivity.class, SignedHotelListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerTaps() {
        MainActivity main = home("13800000001");
        Banner banner = main.findViewById(R.id.xbanner);
        // The banner's ViewPager2 holds its pages in an inner RecyclerView. Banner item p is
        // selected and clicked at adapter position p + 1.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Position 3 is tapped last. Its tap starts nothing and shows no toast here, but the
        // assert after the loop expects the retail inquiry tab to be shown, so that tap is the one
        // that switches tabs.
        for (int position : new int[]{0, 1, 2, 4, 3}) {
            banner.setCurrentItem(position + 1, false);
            idle();
            pages.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
            if (position == 0) assertEquals("暂不支持线上采购\n请联系业务经理进货", ShadowToast.getTextOfLatestToast());
            if (position == 1) assertWeb(started(), "签约酒店", AppApiConstant.BASE_H5URL + "hotelList");
            if (position == 2) assertEquals(WholesaleNquiryActivity.class.getName(), started().getComponent().getClassName());
            if (position == 4) assertWeb(started(), "经销商大会", "https://backend.example/h5/#/activity?id=7");
        }
        assertEquals(RetailinquiryFragment.class, MainScreenTest.shownTab(main));
    }

    @Test
    public void articlesOpenAndPageInTheList() {
        MainActivity main = home("13800000001");
        // The second article row opens article 111 in the web screen.
        articles.getChildAt(1).performClick();
        assertWeb(started(), "文章详情", AppApiConstant.BASE_H5URL + "article?id=111");

        // More opens the full article list. Its first page has 10 rows, load more adds 2 to make
        // 12, and a refresh brings it back to the first 10.
        main.findViewById(R.id.tv_More).performClick();
        AdvisoryActivity list = next();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.swipe_refresh_layout);
        refresh.autoLoadMore();
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        // The one-second idles bring the refresh layout back to rest before the next pull is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // After the refresh the first row is article 112.
        rows.getChildAt(0).performClick();
        assertWeb(started(), "文章详情", AppApiConstant.BASE_H5URL + "article?id=112");

        backend.stop();  // no network: loading more ends and says so
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the refresh has settled
        refresh.autoLoadMore();
        idleUntil(() -> "网络不稳定，请检查您的网络".equals(toast()));
        // Idles in 200 ms steps until the layout is back to rest, then checks that the failed load
        // kept the 10 rows it had.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return refresh.getState() == RefreshState.None;
        });
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void emptyArticleListShowsNoData() {
        // Empties the backend's articles before the screen opens, so its first load finds nothing.
        backend.array("articles").clear();
        loggedIn("13800000001");
        // The list screen is shown directly, without going through the home tab.
        AdvisoryActivity list = show(new Intent(app, AdvisoryActivity.class));
        idleUntil(() -> list.findViewById(R.id.ly_nodate).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
