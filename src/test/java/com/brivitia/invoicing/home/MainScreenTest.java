/*
 * Runs the main screen under Robolectric to check the tabs, exit on a second back press, the
 * position extra, the version check at launch and the protection popup. Tests that want every
 * answer in place right after launch call requestsInline(), which swaps RxJava's io scheduler for
 * trampoline so requests run on the calling thread. The @After method resets the RxJava plugins so
 * that swap does not carry into another test. shownTab() finds the visible tab fragment, and the
 * home tab tests use it too. Backend records are edited before launch, so the screen reads the
 * edited values when it starts.
 */
package com.brivitia.invoicing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Personal.PersonalFragment;
import com.brivitia.invoicing.business.Retailinquiry.RetailinquiryFragment;
import com.brivitia.invoicing.business.home.HomeFragment;
import com.brivitia.invoicing.business.statistics.StatisticsFragment;
import com.brivitia.invoicing.view.bottombar.BottomBarLayout;
import com.example.baselib.utils.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The main screen: its tabs, the update check at start and the protection popup. */
public class MainScreenTest extends AppTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Requests run at once on the main thread, so everything a start asks is answered by the next idle. */
    static void requestsInline() {
        // The handler receives the io scheduler and returns trampoline in its place. This holds
        // for every io scheduling until resetRx runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * A fragment counts as a tab only if its tag equals its own class name, so other fragments are
     * ignored. A second visible tab fails the test, and null means no tab is shown.
     */
    static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getClass().getName().equals(f.getTag())) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /**
     * The version record that the update check reads, found by its app field. Changes made to it
     * take effect on the next launch.
     */
    private JSONObject version() {
        return backend.find("appVersions", "app", "118/1");
    }

    @Test
    public void tabsAndBackTwiceToExit() {
        loggedIn("13800000001");
        MainActivity main = (MainActivity) launch();
        BottomBarLayout bar = main.findViewById(R.id.bbl_navigation);
        assertEquals(HomeFragment.class, shownTab(main));
        Class<?>[] tabs = {HomeFragment.class, RetailinquiryFragment.class, StatisticsFragment.class, PersonalFragment.class};
        // The tabs are tapped out of order and end on home, so each tap moves away from a
        // different tab. The bar's child index matches the index in the tabs array.
        for (int i : new int[]{2, 1, 3, 0}) {
            bar.getChildAt(i).performClick();
            idle();
            assertEquals(tabs[i], shownTab(main));
            assertTrue(bar.getBottomItem(i).isSelected());
        }
        // The same back event is sent twice. The first only shows the exit toast and keeps the
        // activity, and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void positionIntentSelectsTabAndRestoreKeepsIt() {
        loggedIn("13800000001");
        // greenChannel skips ARouter's interceptors. The started intent is then built into an
        // ActivityController so newIntent and recreate can be driven directly.
        ARouter.getInstance().build("/main/mainApp").greenChannel().navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The position extra is accepted both as the string "2" and as the int 1.
        screen.newIntent(new Intent(intent).putExtra("position", "2"));
        assertEquals(StatisticsFragment.class, shownTab(screen.get()));
        screen.newIntent(new Intent(intent).putExtra("position", 1));
        assertEquals(RetailinquiryFragment.class, shownTab(screen.get()));
        // The shown tab and the selected bottom item must both survive a recreate.
        screen.recreate();
        idle();
        assertEquals(RetailinquiryFragment.class, shownTab(screen.get()));
        BottomBarLayout bar = screen.get().findViewById(R.id.bbl_navigation);
        assertTrue(bar.getBottomItem(1).isSelected());
        bar.getChildAt(0).performClick();
        assertEquals(HomeFragment.class, shownTab(screen.get()));
        // Takes the controller's activity through pause, stop and destroy before the test ends.
        screen.pause().stop().destroy();
    }

    @Test
    public void newerVersionOffersUpdateInsteadOfPopup() {
        // A version above the installed one, with three lines of notes, makes the launch offer an
        // update.
        version().put("version", "1.10.0");
        version().put("text", JSONArray.parseArray("[\"新增批发查询\",\"修复已知问题\",\"重要安全更新，请尽快更新到新版本\"]"));
        // Inline requests let the dialog be read right after launch, without idleUntil.
        requestsInline();
        loggedIn("13800000002");
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("v1.10.0\n新增批发查询\n修复已知问题\n重要安全更新，请尽快更新到新版本\n以后再说\n立即更新"));
        // the dialog keeps its layout's 280dp width and each text row shows
        View layout = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The width is compared in pixels as 280dp times density. At density 1 that is 280 px, and
        // at 2.625 it is 735 px.
        assertTrue(layout.getWidth() + " px", layout.getWidth() >= 280 * layout.getResources().getDisplayMetrics().density);
        ViewGroup rows = dialog.findViewById(R.id.ll_update_info);
        for (int i = 0; i < rows.getChildCount(); i++) assertTrue(rows.getChildAt(i).getHeight() > 0);
        // An update that is not forced can be cancelled.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_update_ok).performClick();
        // The update button opens the record's downUrl with ACTION_VIEW.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(version().getString("downUrl"), view.getDataString());
        dialog.findViewById(R.id.tv_update_cancel).performClick();
        assertFalse(dialog.isShowing());
        // an offered update asks no protection popup (account 1002 has one pending)
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateHasNoCancelAndOpensTheStore() {
        // The isForce flag makes the update compulsory. The store's package is installed so the
        // button can send the link to that package.
        version().put("version", "2.0.0.0");
        version().put("isForce", 1);
        PackageInfo store = new PackageInfo();
        store.packageName = version().getString("appPackage");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        loggedIn("13800000001");
        launch();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_update_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_update_ok).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The market link names this app's own package, and the intent is bound to the store's
        // package. The dialog stays open afterwards.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());
        assertEquals(store.packageName, market.getPackage());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void protectionPopupStoresTheChoiceAndIsNotAskedAgain() {
        // Account 1002 has a pending protection record.
        loggedIn("13800000002");
        launch();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The assert message is the dialog's full text, so a failure shows what was shown instead.
        assertTrue(shown, shown.contains("湖北省/武汉市/江汉区") && shown.contains("当前保护期剩余86日"));
        // The right button records sign 2 on the backend and sets the protection flag stored on
        // the device.
        dialog.findViewById(R.id.mCvRight).performClick();
        idleUntil(() -> !dialog.isShowing());
        JSONObject record = backend.find("protections", "account_id", "1002");
        assertEquals(2, record.getIntValue("sign"));
        assertTrue(SPUtils.getProtection(RuntimeEnvironment.getApplication()));

        // With the backend's sign reset to 0, the launch that follows opens no new dialog, so the
        // choice stored on the device is what keeps the popup away.
        record.put("sign", 0);
        requestsInline();
        launch();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedUpdateCheckDoesNotCrash() {
        // Collects anything that escapes on the main thread. With requests inline, a failed
        // request would surface inside idle().
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        requestsInline();
        loggedIn("13800000001");
        backend.stop();  // no network
        launch();
        idle();
        // The handler is removed before the assert so it does not stay on the thread for later
        // tests.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void noPopupWhenStatusIsNotOne() {
        // Account 1001's protection status is not 1. With requests inline, the launch and one idle
        // are enough to show that no dialog opened.
        requestsInline();
        loggedIn("13800000001");
        launch();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
