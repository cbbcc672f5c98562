/*
 * Goes through the login screens: code login, password login, their field checks and links, a
 * stored login across an app restart, and logging out. tap() clicks a view by id and idles the
 * main looper, so a toast raised by the click itself can be read right away. Answers that come
 * back from the backend are awaited with idleUntil instead. Sent codes are read from
 * backend.codes, and accounts are edited through backend.find before the screen asks for them.
 */
package com.brivitia.invoicing.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.login.activity.LoginActivity;
import com.brivitia.invoicing.login.activity.VerificationLoginActivity;
import com.brivitia.invoicing.view.custom.ZdWebAct;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    /**
     * Idling the main looper once after the click runs whatever the click posted to the main
     * thread.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutStartShowsCodeLogin() {
        // With no stored login, launching lands on the code login screen.
        Activity screen = launch();
        assertTrue(screen instanceof VerificationLoginActivity);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("验证码登录"));
    }

    @Test
    public void codeLoginSendsACodeAndLogsIn() {
        Activity screen = launch();
        type(screen, R.id.edittext_phone, "13800000001");
        tap(screen, R.id.button_get_code);
        TextView getCode = screen.findViewById(R.id.button_get_code);
        // The button starts its countdown only after the send request, and from then on the code
        // can be read from backend.codes.
        idleUntil(() -> getCode.getText().toString().contains("秒后重新获取"));
        type(screen, R.id.edittext_code, backend.codes.get("13800000001"));
        tap(screen, R.id.button_login);
        idleUntil(screen::isFinishing);
        assertTrue(next() instanceof MainActivity);
        assertEquals("1001", SPUtils.getUser(RuntimeEnvironment.getApplication()).getId());
        assertTrue(TokenUtils.getInstance().isLogin());
    }

    @Test
    public void codeLoginRefusesShortPhoneEmptyAndWrongCode() {
        Activity screen = launch();
        // A seven-digit number is refused before any request is made, which is why backend.codes
        // stays empty.
        type(screen, R.id.edittext_phone, "1380000");
        tap(screen, R.id.button_get_code);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(backend.codes.isEmpty());
        type(screen, R.id.edittext_phone, "13800000001");
        // An empty code is refused on the spot, but a wrong code has to go to the backend, so its
        // toast is awaited.
        tap(screen, R.id.button_login);
        assertEquals("验证码不能为空", toast());
        type(screen, R.id.edittext_code, "000000");
        tap(screen, R.id.button_login);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertFalse(TokenUtils.getInstance().isLogin());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndLogsIn() {
        // The password screen checks the phone, then the password, then the agreement box. Each
        // tap fixes one of them and brings up the next toast.
        tap(launch(), R.id.password_login);
        Activity screen = next();
        assertTrue(screen instanceof LoginActivity);
        tap(screen, R.id.button_login);
        assertEquals("手机号不能为空", toast());
        type(screen, R.id.edittext_phone, "13800000001");
        tap(screen, R.id.button_login);
        assertEquals("密码不能为空", toast());
        type(screen, R.id.edittext_password, "000000");
        tap(screen, R.id.button_login);
        assertEquals("请阅读同意", toast());
        tap(screen, R.id.mRb);
        tap(screen, R.id.button_login);
        // A wrong password keeps the screen open, and 123456 is this account's password.
        idleUntil(() -> "账号或密码错误".equals(toast()));
        type(screen, R.id.edittext_password, "123456");
        tap(screen, R.id.button_login);
        idleUntil(screen::isFinishing);
        assertTrue(next() instanceof MainActivity);
        assertEquals("13800000001", SPUtils.getUser(RuntimeEnvironment.getApplication()).getMobile());
    }

    @Test
    public void accountWithoutIdentityLogsIn() {
        // Removes the identity field from account 13800000002, and login must still reach the main
        // screen.
        backend.find("accounts", "mobile", "13800000002").remove("identity");
        tap(launch(), R.id.password_login);
        Activity screen = next();
        type(screen, R.id.edittext_phone, "13800000002");
        type(screen, R.id.edittext_password, "654321");
        tap(screen, R.id.mRb);
        tap(screen, R.id.button_login);
        idleUntil(screen::isFinishing);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void passwordLoginLinks() {
        ARouter.getInstance().build("/login/VerificationLoginActivity").navigation();
        Activity screen = next();
        // Each link opens the web screen with its own title, and the last one goes back to code
        // login.
        tap(screen, R.id.loginxieyi);
        assertEquals("用户协议", ((ZdWebAct) next()).title);
        tap(screen, R.id.ysxiey);
        assertEquals("隐私政策", ((ZdWebAct) next()).title);
        tap(screen, R.id.verification_code_login);
        assertTrue(next() instanceof VerificationLoginActivity);
    }

    @Test
    public void storedLoginSurvivesARestart() {
        loggedIn("13800000002");
        // Clears the in-memory authorization and runs the application's onCreate again, so only
        // the stored login is left, and it must still lead to the main screen.
        TokenUtils.getInstance().clearAuthorization();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void logoutClearsTheLoginAndOpensCodeLogin() {
        loggedIn("13800000001");
        ARouter.getInstance().build("/main/mainApp").navigation();
        Activity main = next();
        // The logout event finishes the main screen, clears the token and opens code login.
        EventBus.getDefault().post(new Message("LOGOUT_LOGIN"));
        assertTrue(main.isFinishing());
        assertFalse(TokenUtils.getInstance().isLogin());
        assertEquals("", SPUtils.getUser(RuntimeEnvironment.getApplication()).getToken());
        assertTrue(next() instanceof VerificationLoginActivity);

        // an answer that says the login expired does the same
        loggedIn("13800000001");
        // With the backend's tokens cleared, the main screen's first request is answered as an
        // expired login. That logs out the same way and shows its own toast.
        backend.tokens.clear();
        ARouter.getInstance().build("/main/mainApp").navigation();
        Activity again = next();
        idleUntil(again::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(TokenUtils.getInstance().isLogin());
        assertTrue(next() instanceof VerificationLoginActivity);
    }
}
