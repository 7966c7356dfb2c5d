/*
 * Keeps per-app login sessions in key-value stores and checks whether one is present and not yet
 * expired; subclasses supply the login and phone-binding flows. Each session is written as a JSON
 * string keyed by app id in the expansion store. getPlatformSession falls back to two other stores
 * and copies any value it finds into the expansion store. checkSession combines that lookup with
 * getPlatformSessionExpiredTime, reports the outcome to a listener and also returns it, while
 * static accessors keep an anonymous id in a separate user store.
 */
package com.bytedance.bdp.appbase.service.protocol.platform;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.session.SessionSpConfig;
import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.service.ContextService;
import com.bytedance.bdp.appbase.context.service.operate.ExtendOperateListener;
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendOperateResult;
import com.bytedance.bdp.appbase.service.protocol.platform.entity.CheckSessionError;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.tt.miniapphost.MiniAppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlatformService extends ContextService<BdpAppContext> {

  public static final String TAG = "PlatformService";

  /**
   * Protected error codes for subclasses; the public FAIL_TYPE values below are a separate
   * numbering.
   */
  protected static final int ERROR_CODE_AUTH_DENY = 2;
  protected static final int ERROR_CODE_UNBIND_PHONE_NUMBER = 4;

  public static final int FAIL_TYPE_DEFAULT = 0;
  public static final int FAIL_TYPE_INTERNAL_ERROR = 1;
  public static final int FAIL_TYPE_UNSUPPORT = 2;
  public static final int FAIL_TYPE_PLATFORM_AUTH_DENY = 3;
  public static final int FAIL_TYPE_NOT_LOGIN = 4;
  public static final int FAIL_TYPE_NOT_BIND_PHONE_NUMBER = 5;

  public PlatformService(BdpAppContext context) {
    super(context);
  }

  /**
   * Looks the service up through the given context instead of using this instance. Each branch
   * calls the listener once and returns the same verdict: OK for a non-empty, unexpired session,
   * otherwise SESSION_IS_EXPIRED or SESSION_IS_EMPTY.
   */
  public boolean checkSession(BdpAppContext context, String appId, ExtendOperateListener<CheckSessionError> extendOperateListener) {
    String session = context.getService(PlatformService.class).getPlatformSession(appId);

    // The comparison is in seconds. A session saved without an expiry stores -1, so diff comes out
    // negative and the session counts as expired. For example, an expiry of 1000 with the clock at
    // 999000 ms gives diff 1, and a diff of 0 also counts as valid.
    long diff = context.getService(PlatformService.class).getPlatformSessionExpiredTime(appId) - System.currentTimeMillis() / 1000;
    boolean isExpired = diff < 0;

    // Emptiness is tested first, so an empty session reports SESSION_IS_EMPTY even when its expiry
    // has passed.
    if (!TextUtils.isEmpty(session)) {
      if (isExpired) {
        MiniAppLogger.info(TAG, "session is expired");
        extendOperateListener.onCompleted(ExtendOperateResult.Companion.createCustomizeFail(CheckSessionError.SESSION_IS_EXPIRED));
        return false;

      } else {
        extendOperateListener.onCompleted(ExtendOperateResult.Companion.createOK());
        return true;
      }
    } else {
      extendOperateListener.onCompleted(ExtendOperateResult.Companion.createCustomizeFail(CheckSessionError.SESSION_IS_EMPTY));
      MiniAppLogger.info(TAG, "session is empty");
      return false;
    }
  }

  /**
   * Returns an empty string when no anonymous id has been stored.
   */
  public static String getLocalTmpId() {
    return getUserSharedPreferences().getString("anonymousId", "");
  }

  public static void setLocalTmpId(String tmpId) {
    // commit writes synchronously, so the id is persisted by the time this returns.
    getUserSharedPreferences().edit().putString("anonymousId", tmpId).commit();
  }

  public abstract void loginPlatform(String scene, long timeout, final PlatformLoginListener listener);

  public abstract void requestLoginPlatform(boolean autoShowUI, long timeout, final PlatformLoginListener listener, HostClientLoginListener hostListener);

  public abstract void requestGetBindPhoneNumber(boolean autoShowUI, boolean forceLogin, final GetBindPhoneListener listener);

  @Override
  public void onDestroy() {
  }

  /**
   * Stores -1 as the expiry, which checkSession treats as already expired.
   */
  public void savePlatformSession(String appId, String session) {
    savePlatformSession(appId, session, -1);
  }

  /**
   * If building the JSON fails, the error is only logged and the object as built so far is still
   * saved.
   */
  public void savePlatformSession(String appId, String session, long expiredTime) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("session", session);
      jsonObject.put("expitedTime", expiredTime);
    } catch (JSONException e) {
      MiniAppLogger.error(TAG, e);
    }

    // The app id is the preference key, so saving again for the same app replaces both the
    // previous session and its expiry.
    getExpansionSharedPreferences().edit().putString(appId, jsonObject.toString()).commit();
  }

  /**
   * Tries three stores in order and returns the first non-empty value. A value found in the
   * session or cookie store is copied into the expansion store with expiry -1, so later reads stop
   * at the first store. Returns an empty string when no store holds a session.
   */
  public String getPlatformSession(String appId) {
    MiniAppLogger.info(TAG, "getPlatformSession appId:", appId);
    String session;

    String newSession = getExpansionSharedPreferences().getString(appId, "");
    if (!TextUtils.isEmpty(newSession)) {
      MiniAppLogger.info(TAG, "getSessionByAppid finish Session");
      try {
        // An entry that fails to parse falls through to the older stores. An entry that parses but
        // has no session key returns an empty string here without falling through.
        JSONObject jsonObject = new JSONObject(newSession);
        return jsonObject.optString("session");
      } catch (JSONException e) {
        MiniAppLogger.error(TAG, e);
      }
    }

    MiniAppLogger.info(TAG, "getSessionByAppid getDataFrom SessionSp");
    session = getSessionSharedPreferences().getString(appId, "");
    if (!TextUtils.isEmpty(session)) {
      MiniAppLogger.info(TAG, "getPlatformSession saveSession begin");
      savePlatformSession(appId, session);
      MiniAppLogger.info(TAG, "getPlatformSession saveSession end");
      return session;
    }

    MiniAppLogger.info(TAG, "getPlatformSession getDataFrom CookieSp");
    session = BdpAppKVUtil.getInstance().getSharedPreferences(
            BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
            SessionSpConfig.getCookieSpName()).getString(appId, "");

    if (!TextUtils.isEmpty(session)) {
      MiniAppLogger.info(TAG, "getPlatformSession saveSession begin");
      savePlatformSession(appId, session);
      MiniAppLogger.info(TAG, "getPlatformSession saveSession end");
    }

    MiniAppLogger.info(TAG, "getPlatformSession finish session:", TextUtils.isEmpty(session) ? "empty" : "present");

    return session;
  }

  /**
   * Returns -1 when the expansion store has no entry for the app or its JSON fails to parse; an
   * entry without the expiry key gives 0 from optLong.
   */
  public long getPlatformSessionExpiredTime(String appId) {
    MiniAppLogger.info(TAG, "getPlatformSessionExpiredTime appId:", appId);
    String newSession = getExpansionSharedPreferences().getString(appId, "");
    long expiredTime = -1;
    if (!TextUtils.isEmpty(newSession)) {
      MiniAppLogger.info(TAG, "getPlatformSessionExpiredTime finish session");
      try {
        JSONObject jsonObject = new JSONObject(newSession);
        // read the same key that savePlatformSession writes
        expiredTime = jsonObject.optLong("expitedTime");
      } catch (JSONException e) {
        MiniAppLogger.error(TAG, e);
      }
    }
    MiniAppLogger.info(TAG, "getSessionExpiredTime expiredTime:", expiredTime);
    return expiredTime;
  }

  /**
   * The user, session and expansion stores are all opened on the host application, so each is
   * shared across apps; sessions are told apart only by their app id key.
   */
  private static SharedPreferences getUserSharedPreferences() {
      return BdpAppKVUtil.getInstance().getSharedPreferences(
              BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
              "tmaUser");
  }

  private static SharedPreferences getSessionSharedPreferences() {
    return BdpAppKVUtil.getInstance().getSharedPreferences(
            BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
            "TmaSession");
  }

  private static SharedPreferences getExpansionSharedPreferences() {
    return BdpAppKVUtil.getInstance().getSharedPreferences(
            BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
            "TmaExpansionSession");
  }

}
