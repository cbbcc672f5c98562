package com.brivitia.invoicing.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivitia.invoicing.AppTest;
import com.brivitia.invoicing.login.activity.VerificationLoginActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void loggedOutStartShowsCodeLogin() {
        Activity screen = launch();
        assertTrue(screen instanceof VerificationLoginActivity);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("验证码登录"));
    }
}
