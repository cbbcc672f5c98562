/*
 * Opens mini programs through OpenAnyWhere in the mPaaS container and checks the session's app id,
 * page and query, the custom title bar and option menu, and the native actions pages reach through
 * callNative. Answers to a page are read from its bridge's list of events sent to the web, newest
 * last. Helpers stand in for the device: weChatInstalled installs a package signed the way the
 * WeChat SDK checks and records each mini-program launch passed to its provider, and fromWeChat
 * delivers a response to the app's entry activity the way the SDK does. Alipay links, the callback
 * activity and picture compression for sharing are checked as well.
 */
package com.brivitia.invoicing.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.service.H5Service;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.business.home.activity.CardActivity;
import com.brivitia.invoicing.login.activity.VerificationLoginActivity;
import com.brivitia.invoicing.utils.WxUtils;
import com.brivitia.invoicing.wxapi.WXEntryActivity;
import com.brivitia.module_mpaas.R;
import com.brivitia.module_mpaas.activity.AlipayMiniProgramCallbackActivity;
import com.brivitia.module_mpaas.util.OpenAnyWhere;
import com.brivitia.module_mpaas.view.TinyNavigationBar;
import com.brivitia.module_mpaas.view.TinyOptionMenuView;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.utils.utils.WXPayUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Mini programs in the mPaaS container, the JS bridge plugin their pages call, and the WeChat /
 * Alipay hand-offs with their callbacks.
 */
public class MiniProgramTest extends AppTest {

    /**
     * The mini: prefix routes to the container; customTitle and customRightMenu set to 1 give the
     * page its own title bar and option menu, which the plain entry opened later lacks.
     */
    private static final String MINI = "{\"routerPath\":\"mini:pages/order/list\",\"appId\":\"2021000101\","
            + "\"params\":{\"shopId\":\"9\"},\"customTitle\":1,\"customRightMenu\":1}";
    /**
     * The wxMini: route keeps its path with query and launches with gh_appId as the mini-program
     * id, as the second recorded launch shows.
     */
    private static final String WX_MINI = "{\"routerPath\":\"wxMini:pages/goods/detail?id=3\",\"appId\":\"wx0001\",\"gh_appId\":\"gh_0001\"}";

    @Test
    public void menuEntryStartsTheMiniProgramWithItsOwnBars() {
        loggedIn("13800000001");
        OpenAnyWhere.open(MINI);
        H5Session app = H5Service.getInstance().getTopSession();
        assertEquals("2021000101", app.getAppId());
        // The part after the mini: prefix becomes the page, and params plus the token and a JSON
        // userInfo become the query.
        assertEquals("pages/order/list", app.getParams().getString("page"));
        String query = app.getParams().getString("query");
        assertTrue(query.startsWith("shopId=9&token=" + TokenUtils.getInstance().getAuthorization() + "&userInfo="));
        // 10 is the length of "&userInfo=", so the substring starts at the JSON object itself.
        assertEquals("13800000001", JSON.parseObject(query.substring(query.indexOf("&userInfo=") + 10)).getString("mobile"));

        H5Page page = app.getPage();
        TinyNavigationBar bar = (TinyNavigationBar) page.getH5TitleBar();
        // A padded title is trimmed, and a URL given as a title afterwards leaves the trimmed
        // title in place.
        bar.setTitle(" 订单列表 ");
        bar.setTitle("https://mini.example/pages/order/list");
        assertEquals("订单列表", bar.getTitle());
        // The home button answers the page with a homeClick event rather than navigating natively.
        bar.getContentView().findViewById(R.id.home).performClick();
        assertEquals("homeClick", last(page).getAction());
        ((TinyOptionMenuView) page.getOptionMenu()).getView().findViewById(R.id.close).performClick();
        assertNotSame(app, H5Service.getInstance().getTopSession());

        // shopId given as a number still appears as shopId=9 in the query.
        OpenAnyWhere.open("{\"routerPath\":\"mini:pages/index\",\"appId\":\"2021000102\",\"params\":{\"shopId\":9}}");
        H5Page plain = H5Service.getInstance().getTopH5Page();
        assertTrue(H5Service.getInstance().getTopSession().getParams().getString("query").startsWith("shopId=9&token="));
        assertNull(plain.getH5TitleBar());
        assertNull(plain.getOptionMenu());
    }

    @Test
    public void pluginRegisteredAtStartHandlesThePageActions() {
        Activity main = start();
        H5Page page = miniProgram();
        TinyNavigationBar bar = (TinyNavigationBar) page.getH5TitleBar();
        // callNative returns true when the plugin handles the action.
        assertTrue(page.callNative(main, "hide_navigation_bar", null));
        assertEquals(View.GONE, bar.getContentView().getVisibility());
        page.callNative(main, "show_navigation_bar", null);
        assertEquals(View.VISIBLE, bar.getContentView().getVisibility());
        page.callNative(main, "hide_native_back", null);
        assertEquals(View.GONE, bar.getContentView().findViewById(R.id.back).getVisibility());
        page.callNative(main, "show_native_back", null);
        assertEquals(View.VISIBLE, bar.getContentView().findViewById(R.id.back).getVisibility());

        // call_phone opens the dialer with a tel: Uri rather than placing the call.
        page.callNative(main, "call_phone", param("phone", "4008001234"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        page.callNative(main, "cloud_quick_pay_native", param("orderInfo", "{\"tn\":\"771\"}"));
        assertEquals("cloud_quick_pay_native", last(page).getAction());
        // This action answers the page with success true right away.
        assertEquals(true, last(page).getParam().getBoolean("success"));
        page.callNative(main, "open_any_where", param("openAnyWhere", "{\"routerPath\":\"app:/card/home\"}"));
        // The app: route is opened only after idle, so the started intent is read afterwards.
        idle();
        assertEquals(CardActivity.class.getName(), started().getComponent().getClassName());
        page.callNative(main, "close_mini_app", null);
        assertNotSame(page, H5Service.getInstance().getTopH5Page());

        H5Page account = miniProgram();
        // Besides closing the page, this action clears the token in TokenUtils and in the stored
        // user, then starts the login screen with CLEAR_TASK.
        account.callNative(main, "close_mini_app_to_login", null);
        assertNotSame(account, H5Service.getInstance().getTopH5Page());
        assertFalse(TokenUtils.getInstance().isLogin());
        assertEquals("", SPUtils.getUser(main).getToken());
        idle();
        Intent login = started();
        assertEquals(VerificationLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void weChatPayAndMiniEntriesNeedWeChatThenLaunchTheMiniProgram() throws Exception {
        Activity main = start();
        H5Page page = miniProgram();
        // The same order goes to wxPay here and to wx_pay_native later, so both action names are
        // covered.
        JSONObject order = param("orderNo", "DD20240501001").fluentPut("wxType", "Purchase");
        page.callNative(main, "wxPay", order);
        idle();
        assertEquals("请先安装微信", toast());
        // Clearing the toasts makes the next check see only the toast shown by the mini-program
        // entry.
        ShadowToast.reset();
        OpenAnyWhere.open(WX_MINI);
        assertEquals("请先安装微信", toast());

        List<String[]> launched = weChatInstalled();
        page.callNative(main, "wx_pay_native", order);
        idle();
        OpenAnyWhere.open(WX_MINI);
        // Once WeChat is installed, the pay action and the entry each launch one mini program
        // through the provider, neither showing a toast.
        assertEquals(2, launched.size());
        assertArrayEquals(new String[]{WXPayUtils.appId, "YOUR_MINI_PROGRAM_ORIGINAL_ID",
                "/pages/pay/index?ordersn=DD20240501001&type=Purchase&uid=1001&token=" + TokenUtils.getInstance().getToken(), "0", ""}, launched.get(0));
        assertArrayEquals(new String[]{WXPayUtils.appId, "gh_0001", "pages/goods/detail?id=3", "0", ""}, launched.get(1));
    }

    @Test
    public void alipayActionsReachThePayTaskWhichAnswersUnpaid() {
        Activity main = start();
        H5Page page = miniProgram();
        String link = "alipays://platformapi/startapp?saId=10000007&qrcode=https%3A%2F%2Fqr.alipay.example%2F1";
        // aliPay hands the link to whatever handles it through ACTION_VIEW.
        page.callNative(main, "aliPay", param("aliUrl", link));
        idle();
        Intent wallet = started();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals(link, wallet.getDataString());

        // An empty orderInfo is refused with a toast before any pay task runs.
        page.callNative(main, "ali_pay_native", param("orderInfo", ""));
        idle();
        assertEquals("支付参数无效！未生成订单，请联系客服", toast());
        page.callNative(main, "ali_pay_native", param("orderInfo", "app_id=2021000101&biz_content=%7B%22out_trade_no%22%3A%22DD1%22%7D&sign=x"));
        // A nonempty order string reaches the pay task, whose unpaid answer is shown as a toast.
        idleUntil(() -> "用户中途取消".equals(toast()));
    }

    @Test
    public void callbacksSendThePayResultToTheCurrentPage() {
        loggedIn("13800000001");
        H5Page page = miniProgram();
        WXLaunchMiniProgram.Resp paid = new WXLaunchMiniProgram.Resp();
        // ERR_OK on a mini-program launch response reaches the page as result "0".
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = fromWeChat(paid);
        assertEquals("receive_native_ali_apy_result", last(page).getAction());
        assertEquals("0", last(page).getParam().getString("result"));
        assertTrue(entry.isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response only toasts and closes the entry activity.
        assertTrue(fromWeChat(cancelled).isFinishing());
        assertEquals("用户取消", toast());
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        SendAuth.Resp bind = new SendAuth.Resp();
        // State bindwx makes the entry post a Message with what 17 carrying the code on EventBus;
        // heard is registered only around this delivery.
        bind.state = "bindwx";
        bind.code = "0a1B2c";
        assertTrue(fromWeChat(bind).isFinishing());
        EventBus.getDefault().unregister(heard);
        assertEquals(17, heard.message.what);
        assertEquals("0a1B2c", heard.message.getData().getString("code"));

        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("com.brivitia.invoicing://alipay?errCode=1000&errStr=cancel"));
        // Resolving through the package manager proves the manifest routes this scheme to the
        // callback activity.
        back.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).getComponentInfo().getComponentName());
        assertEquals(AlipayMiniProgramCallbackActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(show(back).isFinishing());
        // The errCode from the callback Uri reaches the page as the result.
        assertEquals("1000", last(page).getParam().getString("result"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPicturesAreCompressedWithinWeChatsLimit() {
        // A fixed seed makes the noisy picture reproducible; noise compresses badly, so the size
        // check tests the loop that lowers quality until the output fits.
        Random noise = new Random(200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each pixel is opaque with a random 24-bit colour.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) picture.setPixel(x, y, 0xff000000 | noise.nextInt(0x1000000));
        byte[] jpeg = WxUtils.compressByQuality(picture, 32 * 1024, true);
        // The byte count is the failure message, so a failure shows how far over the limit the
        // output was.
        assertTrue(jpeg.length + " bytes", jpeg.length <= 32 * 1024);
    }

    /** Hears what the WeChat entry posts. */
    public static class Heard {
        /**
         * Null until EventBus delivers a Message to on.
         */
        android.os.Message message;

        @Subscribe
        public void on(android.os.Message message) {
            this.message = message;
        }
    }

    /** Logged in, from the launcher to the main screen. */
    private Activity start() {
        loggedIn("13800000001");
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /**
     * Each call opens MINI again and returns the page now on top.
     */
    private static H5Page miniProgram() {
        OpenAnyWhere.open(MINI);
        return H5Service.getInstance().getTopH5Page();
    }

    private static JSONObject param(String key, String value) {
        return new JSONObject().fluentPut(key, value);
    }

    /**
     * Returns the newest event sent to the page; an empty list makes the index -1 and throws.
     */
    private static H5Event last(H5Page page) {
        List<H5Event> sent = page.getBridge().getSentToWeb();
        return sent.get(sent.size() - 1);
    }

    /**
     * getNextStartedActivity consumes the intent, so successive calls return started activities in
     * order.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * WeChat installed, signed as the SDK checks it; returns the mini-program launches the SDK
     * hands to it (its provider's query arguments: app id, mini program, path, type, ext).
     */
    private static List<String[]> weChatInstalled() throws Exception {
        // The SDK's expected signature is read by reflection so the installed package's signature
        // matches what the SDK compares.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        List<String[]> launched = new ArrayList<>();
        // The SDK queries this Uri to launch a mini program; setQuery records the selection
        // arguments of each query.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"), new BaseCursor() {
                    @Override
                    public void setQuery(Uri uri, String[] projection, String selection, String[] args, String order) {
                        launched.add(args);
                    }

                    // close is overridden empty so closing the cursor after the query has no
                    // effect.
                    @Override
                    public void close() {
                    }
                });
        return launched;
    }

    /** WeChat answers the app: its entry activity gets the response the way the SDK sends it. */
    private Activity fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields; the token key is added beside them for the SDK to
        // accept the bundle on arrival.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app id the response answers.
        args.content = "weixin://sendresp?appid=" + WXPayUtils.appId;
        args.bundle = bundle;
        // send starts the app's entry activity, which next() then returns.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = next();
        assertEquals(WXEntryActivity.class, entry.getClass());
        return entry;
    }
}
