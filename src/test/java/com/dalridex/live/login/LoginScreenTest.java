package com.dalridex.live.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.account.api.BDAccountDelegate;
import com.dalridex.live.biz_api.login_api.LoginApiDelegate;
import com.dalridex.live.biz_api.profile_api.ProfileApi;
import com.dalridex.live.components.account.AppAccountDelegate;
import com.dalridex.live.login.activity.ForgetPasswordActivity;
import com.dalridex.live.login.activity.LoginActivity;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screens, opened through the login plug-in of the service table as the app does, with
 * the account SDK stand-in behind them: wrong or empty numbers are refused before any account
 * call; a code login signs a new user up (and asks for the profile form); a password login with a
 * wrong password is refused; forget password sets a new one with the code sent for scene 4 and
 * goes home; the new password then logs in and goes home (the home screen is
 * asked through the home plug-in; only the sign-up asks for the profile form).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private LocalBackend backend;
    private Application app;
    private final BDAccountDelegate account = BDAccountDelegate.instance();
    /** The profile forms the login screens asked for (the profile plug-in's route): from_login. */
    private final List<Boolean> profileForms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
        app = ApplicationProvider.getApplicationContext();
        AppAccountDelegate.INSTANCE.logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void wrongNumbersAreRefusedAndTheCodeSentSignsANewUserUp() throws Exception {
        LoginActivity login = openLogin();
        int calls = account.calls.size();

        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.login_phone_number_length_error), ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPhoneNumber, "23800138000");
        assertEquals(login.getString(R.string.login_phone_number_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(login, R.id.tvSendCode);
        assertEquals(login.getString(R.string.login_phone_number_error), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, account.calls.size());

        type(login, R.id.etPhoneNumber, "13800138001");
        Thread.sleep(600); // the send-code button lets one tap through each half second
        click(login, R.id.tvSendCode);
        assertEquals(login.getString(R.string.login_auth_code_has_sent), ShadowToast.getTextOfLatestToast());
        String code = account.lastCode("13800138001", 24);
        assertNotNull(code);

        type(login, R.id.etAuthCode, code);
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.login_phone_not_on_agreement_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkBoxTvLoginAgreement)).setChecked(true);
        type(login, R.id.etAuthCode, code.equals("1111") ? "2222" : "1111");
        click(login, R.id.btnLogin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.etAuthCode)).getText().toString());
        type(login, R.id.etAuthCode, code);
        click(login, R.id.btnLogin);
        assertTrue(AppAccountDelegate.INSTANCE.isLogin());
        collectForms();
        assertEquals(List.of(true), profileForms);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgetPasswordSetsANewOneThatThenLogsIn() throws Exception {
        String phone = "13900139002";
        LoginActivity first = openLogin();
        type(first, R.id.etPhoneNumber, phone);
        click(first, R.id.tvSendCode);
        type(first, R.id.etAuthCode, account.lastCode(phone, 24));
        ((CheckBox) first.findViewById(R.id.checkBoxTvLoginAgreement)).setChecked(true);
        click(first, R.id.btnLogin);
        assertTrue(first.isFinishing());
        collectForms();

        LoginActivity login = openLogin();
        click(login, R.id.tabPassword);
        type(login, R.id.etPhoneNumber, phone);
        type(login, R.id.etPassword, "secret99");
        ((CheckBox) login.findViewById(R.id.checkBoxTvLoginAgreement)).setChecked(true);
        click(login, R.id.btnLogin);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        click(login, R.id.tvForgetPassword);
        Intent forgetIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), resolved(forgetIntent));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, forgetIntent).setup().get();
        assertEquals(phone, ((EditText) forget.findViewById(R.id.etPhoneNumber)).getText().toString().replace(" ", ""));
        click(forget, R.id.tvSendCode);
        assertEquals(forget.getString(R.string.login_auth_code_has_sent), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etAuthCode, account.lastCode(phone, 4));
        type(forget, R.id.etPassword, "12345");
        click(forget, R.id.btnLogin);
        assertEquals(forget.getString(R.string.login_pwd_length_error), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etPassword, "newpass1");
        click(forget, R.id.btnLogin);
        assertTrue(forget.isFinishing());

        type(login, R.id.etPassword, "newpass1");
        click(login, R.id.btnLogin);
        assertTrue(login.isFinishing());
        assertTrue(account.calls.contains("passwordLogin:" + phone));
        // Only the sign-up asked for the profile form; the other log-ins went home.
        collectForms();
        assertEquals(List.of(true), profileForms);
    }

    /** The login screen as the app opens it: through the login plug-in and its route. */
    private LoginActivity openLogin() {
        LoginApiDelegate.INSTANCE.launchLogin(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), resolved(intent));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Takes the screens started so far; notes each profile form asked for. */
    private void collectForms() {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if ("smartroute://profile/activity_profile_edit".equals(i.getDataString())) {
                profileForms.add(i.getBooleanExtra("from_login", false));
            }
        }
    }

    private String resolved(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** A tap, then the main thread runs on (the account answers there) past the tap guard. */
    private static void click(android.app.Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
