// Stand-in for the account SDK (sign-in engine). It records every call it is given and keeps, in
// memory, the codes it sent and the numbers signed up: a log-in by code needs the last code sent
// to that number for that scene, a log-in by password the password set on that number, and the
// first log-in of a number signs it up as a new user; a log-out tells the account listeners. Nothing
// leaves the device.
package com.bytedance.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.response.LogoutApiResponse;
import com.bytedance.sdk.account.api.response.MobileApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class BDAccountDelegate implements IBDAccountAPI {
    public static final int ERROR_WRONG_CODE = 1202;
    public static final int ERROR_WRONG_PASSWORD = 1009;
    public static final int ERROR_NOT_REGISTERED = 1006;

    private static final BDAccountDelegate INSTANCE = new BDAccountDelegate();

    /** Every call, as "name:argument,...", in order. */
    public final List<String> calls = new ArrayList<>();
    /** Last code sent a number, under "mobile#scene". */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAccountEventListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int codeSeed = 1000;

    private BDAccountDelegate() {}

    public static IBDAccountAPI createBDAccountApi(Context context) {
        return INSTANCE;
    }

    public static BDAccountDelegate instance() {
        return INSTANCE;
    }

    /** The last code sent to mobile for scene, or null. */
    public synchronized String lastCode(String mobile, int scene) {
        return codes.get(mobile + "#" + scene);
    }

    @Override
    public synchronized void sendCode(String mobile, int scene, boolean voice, AbsApiCall<MobileApiResponse> call) {
        calls.add("sendCode:" + mobile + "," + scene + "," + voice);
        codeSeed = codeSeed % 9000 + 1000 + 37;
        codes.put(mobile + "#" + scene, String.valueOf(codeSeed));
        answer(call, new MobileApiResponse(true, 0, null));
    }

    @Override
    public synchronized void checkMobileRegistered(String mobile, AbsApiCall<MobileApiResponse> call) {
        calls.add("checkMobileRegistered:" + mobile);
        MobileApiResponse response = new MobileApiResponse(true, 0, null);
        response.isRegistered = users.containsKey(mobile);
        answer(call, response);
    }

    @Override
    public synchronized void quickLogin(String mobile, String code, AbsApiCall<MobileApiResponse> call) {
        calls.add("quickLogin:" + mobile + "," + code);
        String sent = codes.get(mobile + "#24");
        if (sent == null || !sent.equals(code)) {
            answer(call, new MobileApiResponse(false, ERROR_WRONG_CODE, "验证码错误"));
            return;
        }
        codes.remove(mobile + "#24");
        answer(call, loggedIn(mobile));
    }

    @Override
    public synchronized void passwordLogin(String mobile, String password, AbsApiCall<MobileApiResponse> call) {
        calls.add("passwordLogin:" + mobile);
        String set = passwords.get(mobile);
        if (set == null || !set.equals(password)) {
            answer(call, new MobileApiResponse(false, ERROR_WRONG_PASSWORD, "账号或密码错误"));
            return;
        }
        answer(call, loggedIn(mobile));
    }

    @Override
    public synchronized void resetPassword(String mobile, String code, String password, AbsApiCall<MobileApiResponse> call) {
        calls.add("resetPassword:" + mobile + "," + code);
        String sent = codes.get(mobile + "#4");
        if (sent == null || !sent.equals(code)) {
            answer(call, new MobileApiResponse(false, ERROR_WRONG_CODE, "验证码错误"));
            return;
        }
        if (!users.containsKey(mobile)) {
            answer(call, new MobileApiResponse(false, ERROR_NOT_REGISTERED, "手机号未注册"));
            return;
        }
        codes.remove(mobile + "#4");
        passwords.put(mobile, password);
        answer(call, loggedIn(mobile));
    }

    @Override
    public synchronized void logout(String scene, Map<String, String> extras, AbsApiCall<LogoutApiResponse> call) {
        calls.add("logout:" + scene);
        // The session ends: the account listeners hear it before the caller's answer.
        for (BDAccountEventListener listener : listeners) {
            main.post(() -> listener.onReceiveAccountEvent(new BDAccountEvent(BDAccountEvent.TYPE_LOGOUT)));
        }
        answer(call, new LogoutApiResponse(true, 0, null));
    }

    public void addListener(BDAccountEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(BDAccountEventListener listener) {
        listeners.remove(listener);
    }

    private MobileApiResponse loggedIn(String mobile) {
        MobileApiResponse response = new MobileApiResponse(true, 0, null);
        response.isNewUser = !users.containsKey(mobile);
        if (response.isNewUser) {
            users.put(mobile, nextUserId.getAndIncrement());
        }
        response.isRegistered = true;
        response.userId = users.get(mobile);
        response.sessionKey = "session-" + response.userId + "-" + calls.size();
        return response;
    }

    private <T> void answer(AbsApiCall<T> call, T response) {
        if (call != null) {
            main.post(() -> call.onResponse(response));
        }
    }
}
