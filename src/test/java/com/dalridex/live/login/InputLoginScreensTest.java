package com.dalridex.live.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.account.api.BDAccountDelegate;
import com.dalridex.live.biz_api.profile_api.ProfileApi;
import com.dalridex.live.components.account.AppAccountDelegate;
import com.dalridex.live.login.activity.InputAuthCodeActivity;
import com.dalridex.live.login.activity.InputPhoneNumberActivity;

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
 * The two-step login (phone number, then the 4-digit code) with the account SDK stand-in: a wrong
 * number is refused before any account call; a valid one is sent a code (the code screen's route
 * is login-guarded by the router, so the test opens the screen for the number itself); a wrong code is refused and the boxes are emptied; the code sent logs the new user in,
 * asks for the profile form and closes the phone-number screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InputLoginScreensTest {

    @Test
    public void phoneNumberThenCodeLogsTheUserIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppAccountDelegate.INSTANCE.logout();
        BDAccountDelegate account = BDAccountDelegate.instance();

        InputPhoneNumberActivity phoneScreen = Robolectric.buildActivity(InputPhoneNumberActivity.class,
                new Intent(app, InputPhoneNumberActivity.class)).setup().get();

        int calls = account.calls.size();
        type(phoneScreen, R.id.etPhoneNumber, "23800138000");
        click(phoneScreen, R.id.btnNextStep);
        assertEquals(phoneScreen.getString(R.string.login_phone_number_error), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, account.calls.size());

        String phone = "13700137005";
        type(phoneScreen, R.id.etPhoneNumber, phone);
        Thread.sleep(600);
        click(phoneScreen, R.id.btnNextStep);
        String code = account.lastCode(phone, 24);
        assertNotNull(code);
        // The code screen's route is not on the router's login whitelist: a logged-out user is
        // sent to the login screen instead.
        Intent routed = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals("smartroute://login/activity_login", routed.getDataString());
        Intent codeIntent = new Intent(app, InputAuthCodeActivity.class).putExtra("mobile_no", phone);

        InputAuthCodeActivity codeScreen = Robolectric.buildActivity(InputAuthCodeActivity.class, codeIntent).setup().get();
        type(codeScreen, R.id.etCaptcha0, code.equals("1111") ? "2222" : "1111");
        assertTrue(codeScreen.findViewById(R.id.btnNextStep).isEnabled());
        click(codeScreen, R.id.btnNextStep);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) codeScreen.findViewById(R.id.etCaptcha0)).getText().toString());
        assertFalse(AppAccountDelegate.INSTANCE.isLogin());

        type(codeScreen, R.id.etCaptcha0, code);
        Thread.sleep(600);
        click(codeScreen, R.id.btnNextStep);
        assertTrue(AppAccountDelegate.INSTANCE.isLogin());
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals("smartroute://profile/activity_profile_edit", form.getDataString());
        assertTrue(form.getBooleanExtra("from_login", false));
        assertTrue(codeScreen.isFinishing());
        assertTrue(phoneScreen.isFinishing());
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static void click(android.app.Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
