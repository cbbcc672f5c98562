/*
 * Opens every screen route through ARouter as a logged-in account and checks that a view of each
 * screen's layout is shown. For each table row a postcard is built, its extras are added in
 * name/value pairs, and navigation records an intent. AppTest's show then builds, sets up and
 * idles the screen from that intent. The test ends with two routes that give back objects, not
 * screens, and checks the types of those objects.
 */
package com.brivitia.invoicing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivarel.router.service.IPayService;
import com.brivitia.invoicing.business.Retailinquiry.RetailinquiryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Every route of the tables resolves: each screen opens through ARouter with the extras its
 * callers pass and shows its layout.
 */
public class RoutesTest extends AppTest {

    /** path, a view of its layout, then the extras (name, value; an Integer goes as withInt). */
    private static final Object[][] SCREENS = {
            {"/card/home", R.id.zhiDingCard_ll},
            {"/exchange/code", R.id.ll_generate_member_card},
            {"/home/select/main", R.id.tv_name},
            {"/init/companyInfo", R.id.ed_company_name},
            {"/login/ChangePassword", R.id.edittext_password},
            {"/login/PswLogin", R.id.edittext_phone},
            {"/login/VerificationLoginActivity", R.id.textview_code_tip},
            {"/main/ZdWebAct", R.id.title_bar, "title", "用户协议", "webUrl", "https://backend.example/h5/#/agreement"},
            {"/main/mainApp", R.id.fl_main},
            {"/personsl/CancellationAccountActivity", R.id.title_Tv, "mobile", "13800000001"},
            {"/personsl/SwitchAccountActivity", R.id.rv_switch},
            {"/signed/hotel/CentCommissionModelActivity", R.id.has_commission, "dealerId", "7001"},
            {"/signed/hotel/CommissionRatioActivity", R.id.tv_setting_commission, "dealerId", "7001", "status", 2, "address", "广东省/深圳市/南山区", "hotelId", "8001"},
            {"/signed/hotel/RatioActivity", R.id.rv_ratio, "dealerId", "7001"},
            {"/signed/hotel/SettingCommissionRateActivity", R.id.mTvAddress, "dealerId", "7001", "status", 2, "address", "广东省/深圳市/南山区", "hotelId", "8001", "canNegotiation", "0"},
            {"/signed/hotel/SignedHotelNewThirdStepActivity", R.id.address_tv, "id", "1"},
            {"/signed/hotel/SignedHotelThirdStepActivity", R.id.address_tv, "id", "1"},
            {"/signed/hotel/SignedHotelTwoStepActivity", R.id.address_tv, "id", "1"},
            {"/signed/hotel/activity", R.id.address_tv, "contractorId", "", "contractorName", ""},
            {"/signed/hotel/list/activity", R.id.addressls_tv, "contractorId", ""},
            {"/signed/hotel/signHotel", R.id.tv_address, "type", "1"},
            {"/staff/addActivity", R.id.mphone_et},
            {"/staff/modifyActivity", R.id.photos_tv, "id", "1"},
            {"/staff/staffListActivity", R.id.ll_top_statistics},
    };

    @Test
    public void everyRouteOpensItsScreen() {
        // Screens behind login read a stored user and token, so one login before the loop serves
        // every route.
        loggedIn("13800000001");
        for (Object[] screen : SCREENS) {
            Postcard postcard = ARouter.getInstance().build((String) screen[0]);
            // Extras start at index 2 and come in pairs. A row of length 6 adds two extras, at i =
            // 2 and i = 4, so each row must have an even length.
            for (int i = 2; i < screen.length; i += 2) {
                // Integer values go through withInt so the screen reads them as int extras. Every
                // other value is cast to String, so a row may hold only these two types.
                if (screen[i + 1] instanceof Integer) postcard.withInt((String) screen[i], (Integer) screen[i + 1]);
                else postcard.withString((String) screen[i], (String) screen[i + 1]);
            }
            postcard.navigation();
            // Under Robolectric the started intent is recorded on the application rather than run,
            // so it is taken from that queue here.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(screen[0] + " started nothing", started);
            // show keeps the controller, so AppTest's teardown pauses, stops and destroys every
            // screen opened in the loop.
            Activity activity = show(started);
            View view = activity.findViewById((Integer) screen[1]);
            // isShown needs the view and all its ancestors to be visible, so a layout that is
            // present but hidden fails this check.
            assertTrue(screen[0] + " does not show its layout", view != null && view.isShown());
        }
        // These paths resolve to a fragment and a service, so navigation returns the instance
        // itself and starts no screen.
        assertTrue(ARouter.getInstance().build("/home/retailInquiry").navigation() instanceof RetailinquiryFragment);
        assertTrue(ARouter.getInstance().build("/pay/payService").navigation() instanceof IPayService);
    }
}
