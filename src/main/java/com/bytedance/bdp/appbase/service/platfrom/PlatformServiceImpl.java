/*
 * Obtains a platform login session for the current mini app and fetches the user's bound phone
 * number through the platform. requestLoginPlatform decides whether the host account must log in
 * first, then passes the host session id to loginPlatform. loginPlatform builds the login URL and
 * headers, sends an asynchronous GET, stores the returned session and anonymous id, and reports
 * back through PlatformLoginListener. requestGetBindPhoneNumber moves work to a worker thread,
 * where fetchBindPhoneNumber reads that stored session, so a successful loginPlatform has to come
 * first for the phone lookup to get past its session check. The phone lookup sends an RSA-wrapped
 * random AES key and iv with the request and decrypts the returned number with them.
 */
package com.bytedance.bdp.appbase.service.platfrom;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bytedance.bdp.appbase.api.BdpOpenApiUrlService;
import com.bytedance.bdp.appbase.base.event.BdpAppEvent;
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor;
import com.bytedance.bdp.appbase.base.network.BdpAppNet;
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService;
import com.bytedance.bdp.appbase.service.protocol.platform.GetBindPhoneListener;
import com.bytedance.bdp.appbase.service.protocol.platform.HostClientLoginListener;
import com.bytedance.bdp.appbase.service.protocol.platform.PlatformLoginListener;
import com.bytedance.bdp.appbase.service.protocol.platform.PlatformService;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.RSAUtil;
import com.bytedance.bdp.bdpbase.util.SafetyUtil;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.TwoStringCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.b.UserInfo;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;
import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo;
import com.tt.miniapphost.MiniAppLogger;
import com.tt.miniapphost.time.TimeUtils2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取登录态
 */
public class PlatformServiceImpl extends PlatformService {

    public PlatformServiceImpl(BdpAppContext appContext) {
        super(appContext);
    }

    /**
     * When the host user is logged out and forceLoginHostClient is true, the host login runs
     * first. In every other case loginPlatform is called directly, with the host session id or
     * with null when logged out, so the request then carries no session header.
     */
    @Override
    public void requestLoginPlatform(boolean forceLoginHostClient, final long beforeLogin, final PlatformLoginListener listener, final HostClientLoginListener hostClientListener) {
        final String sessionId;
        final BdpAccountService accountService = BdpManager.getInst().getService(BdpAccountService.class);
        UserInfo userInfo = accountService.getUserInfo();
        MiniAppLogger.debug("PlatformService", "requestLoginMiniAppPlatform forceLoginHostClient:", forceLoginHostClient);
        if (!userInfo.isLogin && forceLoginHostClient) {
            // Without a host listener the host login outcome could not be reported, so the
            // platform listener fails at once.
            if (hostClientListener == null) {
                listener.onLoginFail("error host login fail");
                return;
            }
            ForeBackgroundService foreBackgroundService = getAppContext().getService(ForeBackgroundService.class);
            // No login is attempted while the app is in the background: only onLoginWhenBackground
            // is called, and the platform listener receives no callback at all.
            if (foreBackgroundService.isBackground()) {
                MiniAppLogger.info("PlatformService", "requestLoginHostClient when background or going background");
                hostClientListener.onLoginWhenBackground();
                return;
            }
            // When the host login leaves the user logged in, this branch goes on to loginPlatform.
            // Otherwise hostClientListener hears onLoginFail.
            accountService.login(getAppContext().getCurrentActivity(), null, new TwoStringCallback() {
                @Override
                public void onDone(String first, String second) {
                    // User info is read again after the callback, and the callback's two strings
                    // are ignored, so success depends only on the account service's state.
                    UserInfo loginInfo = accountService.getUserInfo();
                    if (loginInfo != null && loginInfo.isLogin) {
                        loginPlatform(loginInfo.sessionId, beforeLogin, listener);
                    } else {
                        hostClientListener.onLoginFail();
                    }
                }
            });
        } else {
            sessionId = userInfo.isLogin ? userInfo.sessionId : null;
            loginPlatform(sessionId, beforeLogin, listener);
        }

    }

    /**
     * The app id is appended directly to the login URL prefix, while aid and anonymousid are
     * appended with a leading '&'. Each of the two platform calls this method makes, and the
     * method itself, returns before any listener callback.
     */
    @Override
    public void loginPlatform(final String sessionId, final long beforeLogin, final PlatformLoginListener listener) {
        MiniAppLogger.debug("PlatformService", "loginMiniAppPlatform");
        BdpOpenApiUrlService urlService = BdpManager.getInst().getService(BdpOpenApiUrlService.class);
        BdpInfoService infoService = BdpManager.getInst().getService(BdpInfoService.class);
        String loginUrl = urlService.getLoginUrl() + getAppContext().getAppInfo().getAppId();
        HostInfo hostInfo = infoService.getHostInfo();

        if (hostInfo != null) {
            loginUrl += "&aid=" + hostInfo.getAppId();
        }

        // The anonymous id saved from an earlier successful response is sent back; an empty one is
        // left off the URL.
        String localTmpId = getLocalTmpId();
        if (!TextUtils.isEmpty(localTmpId)) {
            loginUrl += "&anonymousid=" + localTmpId;
        }
        
        // 设置平台请求header
        Map<String, String> headerMap = new HashMap<>();
        // A null or empty session id or device id is simply left out of the headers.
        if (!TextUtils.isEmpty(sessionId)) {
            headerMap.put("X-Tma-Host-Sessionid", sessionId);
        }
        final String deviceId = hostInfo != null ? hostInfo.getDeviceId() : null;
        if (!TextUtils.isEmpty(deviceId)) {
            headerMap.put("X-Tma-Host-Deviceid", deviceId);
        }

        // requestJson only serves as diagnostic context in monitor events on failure. Putting a
        // null value into a JSONObject drops that key, so missing ids just leave keys absent.
        final JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("url", loginUrl)
                    .put("X-Tma-Host-Sessionid", sessionId)
                    .put("X-Tma-Host-Deviceid", deviceId);
        } catch (JSONException e) {
            MiniAppLogger.error("PlatformService", e);
        }
        BdpResponseListener loadListener = new BdpResponseListener() {
            @Override
            public void onResponse(BdpResponse resp) {

                // A null or unsuccessful response keeps body empty, so it takes the same path as a
                // successful empty reply and is reported with code 10202.
                String body = "";
                if (resp != null && resp.isSuccessful()) {
                    body = resp.getStringBody();
                }
                // 服务端返回内容为空
                if (TextUtils.isEmpty(body)) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("errMsg", "server error! response is empty.")
                                .put("request", requestJson)
                                .put("resp", body);
                    } catch (JSONException e) {
                        MiniAppLogger.error("PlatformService", e);
                    }
                    BdpAppMonitor.statusRate(getAppContext().getAppInfo(),
                            "mp_start_error", 10202, extra);
                    listener.onLoginFail("server error! response is empty.");
                    return;
                }

                // 解析服务端返回body
                try {
                    MiniAppLogger.debug("PlatformService", body);
                    JSONObject json = new JSONObject(body);

                    // A missing "error" field reads as -1, so only an explicit 0 counts as
                    // success.
                    int error = json.optInt("error", -1);
                    if (error == 0) {
                        // 登陆成功
                        JSONObject data = json.optJSONObject("data");
                        // The session and anonymousid come from the top level of the reply, while
                        // the "data" object, which may be null, goes to the listener untouched.
                        String sid = json.optString("session");
                        String anonymousId = json.optString("anonymousid");
                        // An empty session is not saved, yet onLoginSuccess still receives it.
                        if (!TextUtils.isEmpty(sid)) {
                            savePlatformSession(getAppContext().getAppInfo().getAppId(), sid);
                        }
                        // The stored anonymous id is rewritten only when the server returns a
                        // different non-empty value.
                        if (!TextUtils.isEmpty(anonymousId) && !anonymousId.equals(getLocalTmpId())) {
                            setLocalTmpId(anonymousId);
                        }
                        listener.onLoginSuccess(sid, data);

                        // Duration is TimeUtils2.currentUptimeMillis() minus beforeLogin, so it is
                        // meaningful only when callers take beforeLogin from that same clock. For
                        // example, 1000 at the start and 1450 now records 450.
                        new BdpAppEvent.Builder("mp_login_result", getAppContext().getAppInfo())
                                .kv("duration", TimeUtils2.currentUptimeMillis() - beforeLogin)
                                .build().flush();
                    } else {
                        // A nonzero code is reported with monitor code 1020. For example, error 3
                        // gives the listener "server error 3".
                        MiniAppLogger.error("PlatformService", "login fail ", json);
                        JSONObject extra = new JSONObject()
                                .put("errMsg", "errCode = " + error)
                                .put("request", requestJson)
                                .put("respJO", json);
                        BdpAppMonitor.statusRate(getAppContext().getAppInfo(), "mp_start_error", 1020, extra);
                        listener.onLoginFail("server error " + error);
                    }

                } catch (Exception e) {
                    // Any exception inside the try ends up here and yields onLoginFail with
                    // monitor code 10201. That includes parse errors and also anything thrown by
                    // onLoginSuccess or by the event flush.
                    MiniAppLogger.error("PlatformService", "", e);
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("errMsg", "server error! resp json parse exception.\nstackTrace: " + Log.getStackTraceString(e))
                                .put("request", requestJson)
                                .put("resp", body);
                    } catch (JSONException e1) {
                        MiniAppLogger.error("PlatformService", e1);
                    }
                    BdpAppMonitor.statusRate(getAppContext().getAppInfo(), "mp_start_error", 10201, extra);

                    listener.onLoginFail("server error! resp json parse exception.");
                }
            }

        };
        // The listener runs when the response arrives, after this method has already returned.
        BdpAppNet.INSTANCE.get(BdpManager.getInst().getService(BdpContextService.class).getHostApplication(), loginUrl, headerMap, loadListener);
    }

    /**
     * fetchBindPhoneNumber makes blocking network calls, so it runs on a worker thread, and every
     * GetBindPhoneListener callback comes from that thread.
     */
    @Override
    public void requestGetBindPhoneNumber(final boolean isFromUserEvent, final boolean clearWhenUnbind, final GetBindPhoneListener listener) {
        BdpThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                fetchBindPhoneNumber(isFromUserEvent, clearWhenUnbind, listener);
            }
        });
    }

    /**
     * 请求平台获取手机号
     *
     * @param isFromUserEvent 打点用
     * @param clearWhenUnbind 用户未绑定手机号时是否以失败回调
     */
    private void fetchBindPhoneNumber(boolean isFromUserEvent, boolean clearWhenUnbind, GetBindPhoneListener listener) {
        // Returns through exactly one listener call on each path. The session check gives
        // onFail(4). A failed key wrap, an empty reply, an empty decryption or malformed JSON give
        // onFail(0). Server codes are mapped in the switch below.
        BdpOpenApiUrlService urlService = BdpManager.getInst().getService(BdpOpenApiUrlService.class);
        BdpInfoService infoService = BdpManager.getInst().getService(BdpInfoService.class);
        UserInfo userInfo = BdpManager.getInst().getService(BdpAccountService.class).getUserInfo();
        HostInfo mHostInfo = infoService.getHostInfo();
        AppInfo appInfo = getAppContext().getAppInfo();

        String platformSession = null;
        // The stored platform session is only looked up for a logged-in host user. Otherwise
        // platformSession stays null and the lookup ends with onFail(4).
        if (userInfo.isLogin) {
            platformSession = getPlatformSession(appInfo.getAppId());
        }
        // 未登陆
        if (TextUtils.isEmpty(platformSession)) {
            // The trigger event, sent only for user-initiated requests, records whether a session
            // existed before the action.
            if (isFromUserEvent) {
                new BdpAppEvent.Builder("mp_auth_process_trigger", appInfo)
                        .kv("login_status_before_action", "False")
                        .build().flush();
            }
            listener.onFail(4);
            return;
        }
        if (isFromUserEvent) {
            new BdpAppEvent.Builder("mp_auth_process_trigger", appInfo)
                    .kv("login_status_before_action", "True")
                    .build().flush();
        }
        String baseUrl = urlService.getCurrentDomain();
        Application application = BdpManager.getInst().getService(BdpContextService.class).getHostApplication();

        //获取key、iv、加密使用的密钥
        String aesKey = null, aesIv = null;
        byte[] secretText = null;
        String ttCode = null;
        // Up to three attempts each generate a fresh key and iv, join them with "#", and
        // RSA-encrypt the result. The ciphertext is Base64-encoded as URL-safe with no wrapping so
        // it fits in a query parameter. If all three encryptions return null, ttCode stays null.
        int count = 3;
        while (count > 0) {
            aesKey = SafetyUtil.genRandomString();
            aesIv = SafetyUtil.genRandomString();
            String encryptKey = aesKey + "#" + aesIv;
            secretText = RSAUtil.encryptContent(application, encryptKey);
            if (secretText != null) {
                ttCode = Base64.encodeToString(secretText, Base64.URL_SAFE | Base64.NO_WRAP);
            }
            if (TextUtils.isEmpty(ttCode)) {
                MiniAppLogger.error("PlatformService", "ttCode isEmpty.", " secret:", secretText);
                count--;
                continue;
            }
            break;
        }
        if (TextUtils.isEmpty(ttCode)) {
            MiniAppLogger.error("PlatformService", "ttCode isEmpty.", " secret:", secretText);
            listener.onFail(0);
            return;
        } else {
            MiniAppLogger.debug("PlatformService", "ttCode ", ttCode);
        }
        String aid = mHostInfo.getAppId();
        String appId = appInfo.getAppId();

        // Values go into the query through String.format without further encoding. The URL-safe
        // alphabet keeps '+' and '/' out of ttCode.
        String url = baseUrl + "/api/apps/user/phonenumber" + String.format(Locale.getDefault(), "?aid=%s&appid=%s&session=%s&ttcode=%s", aid, appId,
                platformSession, ttCode);
        BdpResponse resp = BdpAppNet.INSTANCE.get(application, url, null);
        String responseStr = resp.getStringBody();
        // When the first host returns an empty body, the same path and query are requested once
        // from a second host.
        if (TextUtils.isEmpty(responseStr) && !TextUtils.isEmpty("https://platform.example")) {
            String currentBakUrl = "https://platform.example" + "/api/apps/user/phonenumber" + String.format(Locale.getDefault(), "?aid=%s&appid=%s&session=%s&ttcode=%s", aid, appId,
                    platformSession, ttCode);
            responseStr = BdpAppNet.INSTANCE.get(application, currentBakUrl, null).getStringBody();
        }
        if (TextUtils.isEmpty(responseStr)) {
            listener.onFail(0);
            return;
        }
        try {
            JSONObject result = new JSONObject(responseStr);
            // Unlike loginPlatform, a missing "error" field reads as 0 here and is treated as
            // success.
            int error = result.optInt("error");
            String msg = result.optString("message");
            switch (error) {
                case 0:
                    JSONObject data = result.optJSONObject("data");
                    if (data == null) data = new JSONObject();
                    String encryptedData = data.optString("encryptedData");
                    String iv = data.optString("iv");
                    String encrypted = result.optString("phonenumber");
                    // Decryption uses the key and iv generated in this call, so the reply only
                    // decrypts against this request. encryptedData and iv from "data" are passed
                    // through as-is.
                    String phoneNumber = SafetyUtil.AESDecrypt(aesKey, aesIv, encrypted);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        listener.onSuccess(phoneNumber, encryptedData, iv);
                    } else {
                        listener.onFail(0);
                    }
                    return;
                // Server code 2 maps to onFail(3). Code 4 maps to onFail(5) or
                // onUnbindPhoneNumber, depending on clearWhenUnbind. Any other nonzero code maps
                // to onFail(1). All of these then log the server message.
                case 2:
                    listener.onFail(3);
                    break;
                case 4:
                    // 用户未绑定手机号
                    if (clearWhenUnbind) {
                        listener.onFail(5);
                    } else {
                        listener.onUnbindPhoneNumber();
                    }
                    break;
                default:
                    listener.onFail(1);
            }
            MiniAppLogger.error("PlatformService", "getBindPhoneNumber fail. message:", msg);
        } catch (JSONException e) {
            // Only JSON parsing errors are caught, and each is reported as onFail(0).
            MiniAppLogger.debug("PlatformService", "getBindPhoneNumber", e);
            listener.onFail(0);
        }
    }
}
