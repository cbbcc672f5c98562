/*
 * Robolectric tests for the in-app web screen ZdWebAct, which open it through ARouter with a title
 * and URL and then check the loaded page, user agent, title bar, back handling, file chooser and
 * the JavaScript bridge it registers as "NativeMethod". The tests call bridge methods through
 * fromPage, which runs them on a separate thread and then idles the main looper, so UI work they
 * post has run before the assertions. UiThreadWebView, enabled for the bridge test, makes any
 * loadUrl off the main thread throw. MediaScanner answers media store calls with a fixed address,
 * and Posts records the EventBus messages the signing test counts.
 */
package com.brivitia.invoicing.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.login.activity.VerificationLoginActivity;
import com.brivitia.invoicing.view.custom.ZdWebAct;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.TokenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/** The in-app web page (ZdWebAct): the page, its history, its file field and its JS bridge. */
public class WebPageTest extends AppTest {

    /**
     * Every page URL in these tests is this base plus a relative path, so expected addresses such
     * as H5 + "shopList" are compared as full strings.
     */
    private static final String H5 = AppApiConstant.BASE_H5URL;

    @Test
    public void pageLoadsWithTheUserAndGoesBackThroughItsHistory() {
        loggedIn("13800000001");
        ZdWebAct page = open("文章详情", H5 + "article?id=7");
        WebView web = page.findViewById(R.id.webview);
        assertEquals(H5 + "article?id=7", shadowOf(web).getLastLoadedUrl());
        // The expected suffix is built from the token that is current after loggedIn; the numbers
        // on either side of it are compared literally.
        assertTrue(web.getSettings().getUserAgentString().endsWith(";1001$" + TokenUtils.getInstance().getToken() + "$5001"));
        assertTrue(texts(page.findViewById(R.id.title_bar)).contains("文章详情"));
        // Simulates the loaded document reporting its own title; the title bar is expected to
        // switch from the title passed in to this one.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "酒店详情");
        assertTrue(texts(page.findViewById(R.id.title_bar)).contains("酒店详情"));

        // Two history entries give the shadow a page to go back to, so the back key is expected to
        // call goBack once and keep the activity open.
        shadowOf(web).pushEntryToHistory(H5 + "article?id=7");
        shadowOf(web).pushEntryToHistory(H5 + "hotelList");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // A click on the title bar view is expected to close the page outright, unlike the back
        // key above.
        page.findViewById(R.id.title_bar).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileFieldTakesAPhotoOrAPictureFromTheGallery() throws Exception {
        loggedIn("13800000001");
        // Registers MediaScanner under MediaStore.AUTHORITY, so any media store call the page
        // makes gets its fixed answer.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Granting both permissions first keeps a permission request out of the chooser flow
        // tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZdWebAct page = open("上传", H5 + "signingDetails?id=1");
        WebView web = page.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Collects each callback value in order: index 0 from the gallery, 1 from the camera and 2
        // from the cancelled request.
        List<Uri[]> given = new ArrayList<>();

        // given::add serves as the page's ValueCallback; null stands in for the FileChooserParams.
        chrome.onShowFileChooser(web, given::add, null);
        // Item 1 of the dialog is the gallery choice and item 0, used below, is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The started intent is a chooser, and the actual GET_CONTENT request sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picked content URI is expected to reach the callback unchanged as the only element.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/3")));
        assertEquals("content://media/external/images/3", given.get(0)[0].toString());

        chrome.onShowFileChooser(web, given::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo file is expected to exist at the external storage root before the camera
        // result comes back.
        File photo = new File(Environment.getExternalStorageDirectory(), "upload.jpg");
        assertTrue(photo.exists()); // made for the camera to write into
        // The camera returns no data intent, so the page must answer with the file URI of the
        // photo file it created.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(photo), given.get(1)[0]);

        chrome.onShowFileChooser(web, given::add, null);
        // Pressing the positive button instead of picking an item must still answer the callback,
        // with null; idle() lets any posted work finish first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(given.get(2));
    }

    @Test
    @Config(shadows = UiThreadWebView.class)
    public void bridgeCallsOpenTheScreensThePageNames() throws Exception {
        loggedIn("13800000001");
        ZdWebAct page = open("首页活动", H5 + "activity");
        // The bridge is the object the page registered under the script name "NativeMethod".
        ZdWebAct.JsMessage js = bridge(page);
        WebView web = page.findViewById(R.id.webview);

        fromPage(() -> js.wholesaleQuery("5002"));
        Intent wholesale = started();
        assertEquals(WholesaleNquiryActivity.class.getName(), wholesale.getComponent().getClassName());
        assertEquals("5002", wholesale.getStringExtra("memberId"));
        // The banner cases below cover type "1" with inside "1" (loads shopList), "2" (loads
        // hotelList), "3" (wholesale inquiry without memberId) and "4" (MainActivity at position
        // 1), and type "2", which loads the given url in the same WebView.
        fromPage(() -> js.bannerJump(banner("1", "1", null)));
        assertEquals(H5 + "shopList", shadowOf(web).getLastLoadedUrl());
        fromPage(() -> js.bannerJump(banner("1", "2", null)));
        assertEquals(H5 + "hotelList", shadowOf(web).getLastLoadedUrl());
        fromPage(() -> js.bannerJump(banner("2", null, "https://news.example/a/1")));
        assertEquals("https://news.example/a/1", shadowOf(web).getLastLoadedUrl());
        fromPage(() -> js.bannerJump(banner("1", "3", null)));
        wholesale = started();
        assertEquals(WholesaleNquiryActivity.class.getName(), wholesale.getComponent().getClassName());
        assertNull(wholesale.getStringExtra("memberId"));
        fromPage(() -> js.bannerJump(banner("1", "4", null)));
        Intent retail = started();
        assertEquals(MainActivity.class.getName(), retail.getComponent().getClassName());
        assertEquals(1, retail.getIntExtra("position", 0));

        // goHome is expected to start MainActivity and finish this page.
        fromPage(js::goHome);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // A second page is opened because the first one is already finishing.
        ZdWebAct expired = open("订单", H5 + "orders");
        // An invalid token must show the toast, log the user out, close the page and open the
        // verification login screen.
        fromPage(bridge(expired)::tokenInvalid);
        assertEquals("登录过期请重新登录", toast());
        assertFalse(TokenUtils.getInstance().isLogin());
        assertTrue(expired.isFinishing());
        assertTrue(next() instanceof VerificationLoginActivity);
    }

    @Test
    public void signedHotelPageClosesAndTellsTheHotelListOnce() throws Exception {
        loggedIn("13800000001");
        // Posts is unregistered in the finally block, so a failed assertion does not leave it
        // subscribed to the default bus for later tests.
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        try {
            ZdWebAct page = open("签约详情", H5 + "signingDetails?id=1&isStaff=0&range=1");
            fromPage(bridge(page)::goSigndHotel);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // After 2 of the countdown's seconds the dialog text should name 1 to 3 remaining
            // seconds; the range allows for timing slack.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(texts(dialog.getWindow().getDecorView()).matches("(?s).*[1-3]s后页面自动关闭返回首页.*"));
            // At 5 seconds in total the dialog must be gone, the page finishing and exactly one
            // message posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(dialog.isShowing());
            assertTrue(page.isFinishing());
            assertEquals(1, posts.got.size());

            ZdWebAct closed = open("签约详情", H5 + "signingDetails?id=2&isStaff=0&range=1");
            fromPage(bridge(closed)::goSigndHotel);
            // Closing the dialog with its close icon must also finish the page and post one more
            // message.
            ShadowDialog.getLatestDialog().findViewById(R.id.mIvClose).performClick();
            assertTrue(closed.isFinishing());
            assertEquals(2, posts.got.size());

            ZdWebAct done = open("签约详情", H5 + "signingDetails?id=3&isStaff=0&range=1");
            fromPage(bridge(done)::finish);
            assertTrue(done.isFinishing());
            // Each of the three ways to close the page posts exactly one "SigndHotel" message,
            // giving three in all.
            assertEquals(List.of("SigndHotel", "SigndHotel", "SigndHotel"), posts.got);
        } finally {
            EventBus.getDefault().unregister(posts);
        }
    }

    /** The phone's media store: gives the file made for the camera its content address. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Ignores the method, argument and extras and always answers with a new Bundle holding one
         * fixed content URI under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the other overrides answer null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's WebView: it refuses loads from any thread but the UI thread. */
    @Implements(WebView.class)
    public static class UiThreadWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Comparing loopers detects a call from the bridge thread; the message names that
            // thread, such as "JavaBridge".
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
            }
            // Delegating keeps the shadow recording the URL, so getLastLoadedUrl still works in
            // the assertions.
            super.loadUrl(url);
        }
    }

    /** What the hotel list hears. */
    public static class Posts {
        /**
         * Message texts in the order the bus delivered them.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(Message message) {
            got.add(message.getMessage());
        }
    }

    private ZdWebAct open(String title, String url) {
        // Opens the screen by its router path with the extras "title" and "webUrl", then returns
        // the activity from next().
        ARouter.getInstance().build("/main/ZdWebAct").withString("title", title).withString("webUrl", url).navigation();
        return next();
    }

    private static ZdWebAct.JsMessage bridge(ZdWebAct page) {
        return (ZdWebAct.JsMessage) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("NativeMethod");
    }

    /** Calls the bridge as the page's script does: on the WebView's own bridge thread. */
    private void fromPage(Runnable call) throws Exception {
        // FutureTask.get() waits for the call and rethrows its exception wrapped in an
        // ExecutionException, so a failing bridge method fails the test; idle() then runs what the
        // call posted to the main looper.
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task, "JavaBridge").start();
        task.get();
        idle();
    }

    private static Intent started() {
        // Each call takes the next intent the application started, so consecutive calls see
        // consecutive launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String banner(String type, String inside, String url) {
        // The inner object is nested as a JSON string, not as an object, and fastjson leaves null
        // fields out by default; banner("1", "1", null) gives, for example,
        // {"obj":"{\"type\":\"1\",\"inside\":\"1\"}"}.
        String info = new JSONObject().fluentPut("type", type).fluentPut("inside", inside).fluentPut("url", url).toJSONString();
        return new JSONObject().fluentPut("obj", info).toJSONString();
    }
}
