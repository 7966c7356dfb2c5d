package com.dalridex.live.login;

import android.app.Activity;

import com.bytedance.sdk.account.api.BDAccountDelegate;
import com.dalridex.live.components.account.AppAccountDelegate;
import com.dalridex.live.login.presenter.ForgetPasswordPresenter;
import com.dalridex.live.login.view.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Login by phone number and code through the login screens' presenter and the account SDK: an
 * empty or wrong number and a short code are refused before any call, a wrong code is refused by
 * the account service, the code sent logs the new user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {

    @Test
    public void wrongNumbersAreRefusedAndTheCodeSentLogsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen(activity);
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(screen);
        BDAccountDelegate account = BDAccountDelegate.instance();
        int callsBefore = account.calls.size();

        presenter.loginWithAuthCode("", "1234");
        presenter.loginWithAuthCode("2380013800", "1234");
        presenter.sendAuthCode("1380013800", 24);
        presenter.loginWithAuthCode("13800138000", "12");
        String wrongNumber = activity.getString(R.string.login_phone_number_error);
        assertEquals(List.of(wrongNumber, wrongNumber, wrongNumber, activity.getString(R.string.login_auth_code_length_error)), screen.errors);
        assertEquals(callsBefore, account.calls.size());

        presenter.sendAuthCode("13800138000", 24);
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.codesSent);
        String code = account.lastCode("13800138000", 24);

        presenter.loginWithAuthCode("13800138000", code.equals("1111") ? "2222" : "1111");
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.messages.size());
        assertFalse(AppAccountDelegate.INSTANCE.isLogin());

        presenter.loginWithAuthCode("13800138000", code);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), screen.loggedIn);
        assertTrue(AppAccountDelegate.INSTANCE.isLogin());
    }

    /** The screen side the presenter talks to, as the login screens implement it. */
    private static final class Screen implements LoginView {
        final Activity activity;
        final List<String> errors = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        final List<Boolean> loggedIn = new ArrayList<>();
        int codesSent;

        Screen(Activity activity) { this.activity = activity; }
        public Activity getActivity() { return activity; }
        public void onSendCodeSuccess(boolean enabled) { codesSent++; }
        public void setSendCodeEnabled(boolean enabled) {}
        public void showCountdown(int seconds) {}
        public void showMessage(String message, int duration) { messages.add(message); }
        public void showErrorMessage(String message, int duration) { errors.add(message); }
        public void setLoginEnabled(boolean success) { loggedIn.add(success); }
        public void showLoading(String msg) {}
        public void adjustLayoutToFocus() {}
        public void hideKeyboard() {}
    }
}
