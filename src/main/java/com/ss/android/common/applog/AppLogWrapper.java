/*
 * Deprecated static facade over AppLogCore: setters called before init store settings in static
 * fields, init turns those settings plus DeviceRegisterConfig values into an InitConfig and starts
 * the core with it, and later calls mostly forward to the core. sInitGuard turns true at the end
 * of init, after which every setter that calls assertNotInit throws. Header values given before
 * the core is initialized are buffered in sCustomBundle and added to the core header during init.
 * tryWaitDeviceInit blocks on sWaitDidLock until the data observer registered in init reports an
 * id, or until a timeout. AB versions are merged with AppLog's experiment and base vids before
 * they reach the core.
 */
package com.ss.android.common.applog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.applog.AbTestProvider;
import com.bytedance.applog.ApplogLogger;
import com.bytedance.applog.AppLogCore;
import com.bytedance.applog.DataObserver;
import com.bytedance.applog.EventCallback;
import com.bytedance.applog.HeaderUpdateCallback;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.SessionListener;
import com.bytedance.applog.UploadConfig;
import com.bytedance.applog.device.DeviceState;
import com.bytedance.applog.network.NetworkClient;
import com.bytedance.applog.network.NetworkException;
import com.bytedance.applog.upload.Uploader;
import com.bytedance.applog.util.BatchSettings;
import com.bytedance.applog.util.Logger2;
import com.bytedance.channel.ChannelProvider;
import com.bytedance.common.utility.HttpClient;
import com.bytedance.common.utility.HttpResponseException;
import com.bytedance.common.utility.Logger;
import com.service.middleware.applog.IHeaderCustomTimelyCallback;
import com.ss.alog.middleware.ALogHelper;
import com.ss.android.common.AppInfoProvider2;
import com.ss.android.common.event.EventConverter;
import com.ss.android.deviceregister.DeviceRegisterConfig;
import com.ss.android.deviceregister.DeviceRegistrar;
import com.ss.android.deviceregister.PreInstallChannelCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AppLogWrapper {
    private static final String TAG = "AppLogWrapper";
    /**
     * Registered in init to wake threads blocked in tryWaitDeviceInit when an id arrives.
     */
    private static DataObserver sDataObserver;
    /**
     * Built only by init; userProfileCheck reads its upload config afterwards, so it stays null
     * until init runs.
     */
    private static volatile InitConfig sInitConfig;
    private static volatile AppInfoProvider2 sAppContext;
    private static volatile String sAppRegion;
    /**
     * Holds headers given while the core is not yet initialized; access is guarded by its own
     * monitor and init flushes it into the core header.
     */
    private static final Bundle sCustomBundle = new Bundle();
    /**
     * Maps each caller hook to the SessionListener made for it, so removeSessionHook can
     * unregister the same listener instance.
     */
    private static final ConcurrentHashMap<AppLog.ILogSessionHook, SessionListener> sSessionHookMap = new ConcurrentHashMap<>();
    /**
     * Holds the merged AB version string, already combined with the experiment and base vids by
     * insertAppLogAbTestVid.
     */
    private static volatile String sAbSdkVersion;
    private static volatile AppLogWrapper sInstance;
    private static volatile IAliYunHandler sAliYunHandler;
    private static volatile boolean sNeedAntiCheating;
    private static volatile String sGoogleAid;
    private static volatile String sAppLanguage;
    private static volatile String sCustomDbName;
    private static volatile String sCustomSpName;
    private static volatile String sReleaseBuild;
    private static volatile String sClearDidAndIid;
    /**
     * Both switches default to on and are changed only by setLogEncryptConfig; init applies them
     * to the core and the InitConfig.
     */
    private static volatile boolean sEncryptEnable = true;
    private static volatile boolean sCongestionControlEnable = true;
    private static volatile String sUserUniqueId;
    private static volatile String sAppVersionMinor = "";
    private static volatile IHeaderCustomTimelyCallback sIHeaderCustomTimelyCallback;
    /**
     * Only stored and returned here; nothing in this class passes it on to the core.
     */
    private static volatile String sSessionKey = "";

    /**
     * Guards setters whose values are read only while init builds the config; once init has
     * finished, a late call would change nothing, so it throws instead.
     */
    private static void assertNotInit() {
        if (sInitGuard) {
            throw new IllegalStateException("please call before init!");
        }
    }

    public static void setAnonymous(boolean anonymous) {
        assertNotInit();
        DeviceRegisterConfig.setAnonymous(anonymous);
    }

    /**
     * 此方法必须在init之前调用
     */
    public static void setDBNamme(String dbname) {
        sCustomDbName = dbname;
    }

    /**
     * 此方法必须在init之前调用
     */
    public static void setSPName(String spName) {
        sCustomSpName = spName;
    }

    /**
     * Also passed to DeviceRegisterConfig; init throws if this was never called, since most app
     * fields and the AB provider read from it.
     */
    public static void setAppContext(AppInfoProvider2 param) {
        assertNotInit();
        sAppContext = param;
        DeviceRegisterConfig.setAppContext(param);
    }

    public static void init(Context context, boolean passAsyn, UrlConfig urlConfig) {
        if (sAppContext == null) {
            throw new IllegalStateException("wrapper AppContext should be set before init!");
        }
        // App id and name come from DeviceRegisterConfig and form the base InitConfig; values from
        // sAppContext below may override the name.
        int appId = DeviceRegisterConfig.getAppId();
        String appName = DeviceRegisterConfig.getAppName(context);

        sInitConfig = new InitConfig(String.valueOf(appId), appName);

        sInitConfig.setAutoStart(true);
        // With a null urlConfig the config only gets uri type 0 and no upload config, which later
        // makes userProfileCheck fail.
        initUriConfig(sInitConfig, urlConfig);

        sInitConfig.setAsync(passAsyn);
        AppLogCore.setEncryptEnabled(sEncryptEnable);
        sInitConfig.setCongestionControl(sCongestionControlEnable);
        // The registrar's custom uuid is a default; a non-empty getCloudUUID value from
        // sAliYunHandler further down replaces it.
        sInitConfig.setUuid(DeviceRegistrar.getCustomUuid());
        String did = DeviceRegisterConfig.getCachedDid();
        if (!TextUtils.isEmpty(did)) {
            sInitConfig.setCachedDid(did);
        }
        final PreInstallChannelCallback preInstallChannelCallback = DeviceRegistrar.getPreInstallChannelCallback();
        if (preInstallChannelCallback != null) {
            sInitConfig.setChannelProvider(new ChannelProvider() {
                @Override
                public String getChannel(Context context) {
                    return preInstallChannelCallback.getChannel(context);
                }
            });
        }
        sInitConfig.setAntiCheating(sNeedAntiCheating);
        // An explicit reason from clearDidAndIid wins; only when it is empty does the check
        // further down fall back to DeviceRegisterConfig.getClearDid().
        if (!TextUtils.isEmpty(sClearDidAndIid)) {
            sInitConfig.setClearDid(sClearDidAndIid);
        }
        sInitConfig.setNotRequestSender(sIsNotRequestSender);
        sInitConfig.setVersionMinor(sAppVersionMinor);
        if (!TextUtils.isEmpty(sCustomDbName)) {
            sInitConfig.setDbName(sCustomDbName);
        }
        if (!TextUtils.isEmpty(sCustomSpName)) {
            sInitConfig.setSpName(sCustomSpName);
        }
        // The AB test version, when non-empty, is used as the channel ahead of the app context's
        // own channel.
        String abTestVersion = DeviceRegisterConfig.getAbTestVersion();
        if (!TextUtils.isEmpty(abTestVersion)) {
            sInitConfig.setChannel(abTestVersion);
        } else if (!TextUtils.isEmpty(sAppContext.getChannel())) {
            sInitConfig.setChannel(sAppContext.getChannel());
        }
        if (!TextUtils.isEmpty(sGoogleAid)) {
            sInitConfig.setGoogleAid(sGoogleAid);
        }
        if (!TextUtils.isEmpty(sAppLanguage)) {
            sInitConfig.setLanguage(sAppLanguage);
        }
        if (!TextUtils.isEmpty(sAppRegion)) {
            sInitConfig.setRegion(sAppRegion);
        }
        if (!TextUtils.isEmpty(sReleaseBuild)) {
            sInitConfig.setReleaseBuild(sReleaseBuild);
        }
        if (sAliYunHandler != null) {
            String aliuuid = sAliYunHandler.getCloudUUID();
            if (!TextUtils.isEmpty(aliuuid)) {
                sInitConfig.setUuid(aliuuid);
            }
        }
        if (TextUtils.isEmpty(sClearDidAndIid)) {
            sInitConfig.setClearDid(DeviceRegisterConfig.getClearDid());
        }
        // Each app field is copied only when set (non-empty string or non-zero number), so
        // InitConfig keeps its own value otherwise.
        if (!TextUtils.isEmpty(sAppContext.getAppName())) {
            sInitConfig.setAppName(sAppContext.getAppName());
        }
        if (sAppContext.getAid() != 0) {
            sInitConfig.setAid(sAppContext.getAid());
        }
        if (sAppContext.getVersionCode() != 0) {
            sInitConfig.setVersionCode(sAppContext.getVersionCode());
        }
        if (!TextUtils.isEmpty(sAppContext.getVersionName())) {
            sInitConfig.setVersionName(sAppContext.getVersionName());
        }
        if (sAppContext.getUpdateVersionCode() != 0) {
            sInitConfig.setUpdateVersionCode(sAppContext.getUpdateVersionCode());
        }
        if (!TextUtils.isEmpty(sAppContext.getManifestVersion())) {
            sInitConfig.setManifestVersion(sAppContext.getManifestVersion());
        }
        // The provider reads sAppContext on every call instead of copying values, so AB values
        // changed in the app context later are still seen.
        sInitConfig.setAbProvider(new AbTestProvider() {
            public String getAbClient() {
                return sAppContext.getAbClient();
            }

            public long getAbFlag() {
                return sAppContext.getAbFlag();
            }

            @Override
            public String getAbVersion() {
                return sAppContext.getAbVersion();
            }

            public String getAbGroup() {
                return sAppContext.getAbGroup();
            }

            public String getAbFeature() {
                return sAppContext.getAbFeature();
            }
        });

        // Adapts HttpClient to the core's NetworkClient; failures become NetworkException carrying
        // the HTTP response code when one is known.
        sInitConfig.setNetworkClient(new NetworkClient() {
            @Override
            public String get(String url, Map<String, String> headers) throws NetworkException {
                try {
                    return HttpClient.getInstance().get(url, headers, null);
                } catch (Exception e) {
                    // Any failure other than an HTTP response error is reported as code 400; in
                    // both cases the exception's cause, not the exception itself, is passed on.
                    if (e instanceof HttpResponseException) {
                        HttpResponseException responseException = (HttpResponseException) e;
                        throw new NetworkException(responseException.getResponseCode(), responseException.getCause());
                    } else {
                        throw new NetworkException(400, e.getCause());
                    }
                }
            }

            @Override
            public String post(String url, byte[] content, Map<String, String> headers) throws NetworkException {
                try {
                    return HttpClient.getInstance().post(url, content, headers, null);
                } catch (HttpResponseException e) {
                    throw new NetworkException(e.getResponseCode(), e.getCause());
                }
            }

            // Turns a content type into a one-entry header map and reuses the map overload; an
            // empty type sends no Content-Type header.
            @Override
            public String post(String url, byte[] content, String contentType) throws NetworkException {
                Map<String, String> headers = new HashMap<String, String>();
                if (!TextUtils.isEmpty(contentType)) {
                    headers.put("Content-Type", contentType);
                }
                return this.post(url, content, headers);
            }

            public String post(String url, List<Pair<String, String>> parameters) throws NetworkException {
                try {
                    return HttpClient.getInstance().postForm(url, parameters);
                } catch (HttpResponseException e) {
                    throw new NetworkException(e.getResponseCode(), e.getCause());
                }
            }

            public byte[] postStream(String url, byte[] content, Map<String, String> headers) throws NetworkException {
                try {
                    return HttpClient.getInstance().postStream(url, content, headers, null);
                } catch (HttpResponseException e) {
                    throw new NetworkException(e.getResponseCode(), e.getCause());
                }
            }
        });

        // Only the two id callbacks matter here: a non-empty device id or install id releases
        // threads waiting in tryWaitDeviceInit.
        sDataObserver = new DataObserver() {
            @Override
            public void onIdLoaded(String deviceId, String iid, String ssid) {
                if (!TextUtils.isEmpty(deviceId)) {
                    synchronized (sWaitDidLock) {
                        try {
                            sWaitDidLock.notifyAll();
                        } catch (Exception ex) {
                            Logger.e(TAG, "onIdLoaded", ex);
                        }
                    }
                    // Set after notifyAll so later tryWaitDeviceInit calls return at once without
                    // waiting.
                    sIsDidReady = true;
                }
            }

            @Override
            public void onRemoteIdGet(boolean success, String deviceId, String iid, String ssid, String newUserMode, String abSdkVersion, String trafficControl) {
                // Here the trigger is a non-empty install id rather than the device id used by
                // onIdLoaded.
                if (!TextUtils.isEmpty(iid)) {
                    synchronized (sWaitDidLock) {
                        try {
                            sWaitDidLock.notifyAll();
                        } catch (Exception ex) {
                            Logger.e(TAG, "onRemoteIdGet", ex);
                        }
                    }
                    sIsDidReady = true;
                }
            }

            @Override
            public void onRemoteConfigGet(boolean success, JSONObject remoteConfig) {
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
            }

            @Override
            public void onRemoteAbConfigGet(boolean success, JSONObject abConfig) {

            }
        };
        // Added before AppLogCore.init so id callbacks raised during startup are not missed.
        AppLogCore.addDataObserver(sDataObserver);

        // Routes core log output to ALogHelper and swallows any throwable so logging can never
        // break the core.
        sInitConfig.setLogger(new ApplogLogger() {
            @Override
            public void log(String msg, Throwable throwable) {
                try {
                    ALogHelper.log(TAG, msg, throwable);
                } catch (Throwable t) {
                    // ignore
                }
            }
        });

        // From here on AppLogCore.isInitialized() is true, so setters that check it write straight
        // to the core instead of the static fields.
        AppLogCore.init(context, sInitConfig);
        // Re-merges any version set before init with the current experiment and base vids and
        // pushes the result to the now-started core.
        setAbSDKVersion(sAbSdkVersion);
        HashMap<String, Object> header = new HashMap<>();
        // Adds the experiment vid to every event header under applog_ab_flag.
        header.put("applog_ab_flag", AppLog.sExperimentVid);
        AppLogCore.addHeader(header);
        // Set only after the core started and the headers were added; from this point
        // assertNotInit throws and getInstance no longer throws in debug builds.
        sInitGuard = true;
        // Copies under the lock and converts outside it, so setCustomerHeader is blocked only for
        // the copy.
        if (sCustomBundle.size() > 0) {
            Bundle copyBundle = new Bundle();
            synchronized (sCustomBundle) {
                copyBundle.putAll(sCustomBundle);
            }
            HashMap<String, Object> map = new HashMap<>();
            for (String key : copyBundle.keySet()) {
                map.put(key, copyBundle.get(key));
            }
            AppLogCore.addHeader(map);
        }

        Logger2.logInfo("wrapper bdtracker init!", null);
    }

    /**
     * Builds the upload config, preferring URLs from DeviceRegistrar and falling back to those in
     * urlConfig.
     */
    private static void initUriConfig(InitConfig initConfig, UrlConfig urlConfig) {
        if (urlConfig == null) {
            initConfig.setUriType(0);
            return;
        }

        UploadConfig.Builder builder = new UploadConfig.Builder();
        String deviceRegisterUrl = null;
        // Only the first non-empty registrar URL is used; for {"", "a"} only "a" is added.
        String[] devicesRegUrls = DeviceRegistrar.getRegisterUrls();
        if (devicesRegUrls != null && devicesRegUrls.length > 0) {
            for (String devicesRegUrl : devicesRegUrls) {
                if (!TextUtils.isEmpty(devicesRegUrl)) {
                    builder.addDeviceRegisterUrl(devicesRegUrl);
                    deviceRegisterUrl = devicesRegUrl;
                    break;
                }
            }
        }
        // The urlConfig list is consulted only when the registrar gave no usable URL, and again
        // only its first non-empty entry is added.
        if (TextUtils.isEmpty(deviceRegisterUrl) && urlConfig.mDeviceRegisterUrl != null && urlConfig.mDeviceRegisterUrl.length > 0) {
            for (String devicesRegUrl : urlConfig.mDeviceRegisterUrl) {
                if (!TextUtils.isEmpty(devicesRegUrl)) {
                    builder.addDeviceRegisterUrl(devicesRegUrl);
                    break;
                }
            }
        }

        // A non-empty registrar active URL wins over urlConfig.mAppActiveUrl.
        String activeUrl = DeviceRegistrar.getActiveUrl();
        if (!TextUtils.isEmpty(activeUrl)) {
            builder.setUrl(activeUrl);
        } else {
            builder.setUrl(urlConfig.mAppActiveUrl);
        }

        // Primary URLs come before fallback URLs and empty ones are dropped, so {"p",""} and {"f"}
        // give ["p","f"].
        List<String> urls = new ArrayList<>();
        if (urlConfig.mApplogURL != null && urlConfig.mApplogURL.length > 0) {
            for (String url : urlConfig.mApplogURL) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        if (urlConfig.mApplogFallbackUrl != null && urlConfig.mApplogFallbackUrl.length > 0) {
            for (String url : urlConfig.mApplogFallbackUrl) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        builder.setApplogUrls(urls.toArray(new String[urls.size()]));
        builder.setTimelyUrl(urlConfig.mApplogTimelyUrl);
        // The fallback settings URL is used whenever the primary is empty, even if the fallback is
        // empty too.
        String settingsUrl = urlConfig.mApplogSettingsUrl;
        if (!TextUtils.isEmpty(settingsUrl)) {
            builder.setSettingsUrl(settingsUrl);
        } else {
            builder.setSettingsUrl(urlConfig.mApplogSettingsFallbackUrl);
        }

        // userProfileCheck later succeeds only if a non-empty profile URL was set here.
        if (!TextUtils.isEmpty(urlConfig.mUserProfileUrl)) {
            builder.setUserProfileUrl(urlConfig.mUserProfileUrl);
        }

        initConfig.setUriConfig(builder.build());
    }

    public static int getHttpMonitorPort() {
        return AppLogCore.getHttpMonitorPort();
    }

    public static void setHttpMonitorPort(int monitorPort) {
        AppLogCore.setHttpMonitorPort(monitorPort);
    }

    public static void setAppTrack(JSONObject appTrack) {
        AppLogCore.setAppTrack(appTrack);
    }

    /**
     * 注：此方法仅增强map中的值而已
     */
    public static void getSSIDs(Map<String, String> param) {
        // Fills the caller's map in place; a null map is ignored and user_id is added only when
        // the core has a user id.
        if(param != null) {
            AppLogCore.getSsidGroup(param);
            String userId = AppLogCore.getUserId();
            if(userId != null) {
                param.put("user_id", userId);
            }
        }
    }

    @Deprecated
    public static void setCustomerHeader(Bundle bundle) {
        try {
            // A null or empty bundle does nothing; any throwable while copying is logged, not
            // thrown.
            if (bundle != null && bundle.size() > 0) {
                // Before the core is initialized, values are buffered; a later bundle with the
                // same key overwrites the earlier value before init flushes them.
                if (AppLogCore.isInitialized()) {
                    HashMap<String, Object> map = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        map.put(key, bundle.get(key));
                    }
                    AppLogCore.addHeader(map);
                } else {
                    // Synchronized because init copies this bundle from another thread.
                    synchronized (sCustomBundle) {
                        sCustomBundle.putAll(bundle);
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.logError("AppLogWrapper setCustomerHeader", t);
        }
    }

    @Deprecated
    public static String getInstallId() {
        return AppLogCore.getInstallId();
    }

    @Deprecated
    public static void setSessionKey(String param) {
        sSessionKey = param;
    }

    @Deprecated
    public static String getSessionKey() {
        return sSessionKey;
    }

    public static String getUserId() {
        return AppLogCore.getUserId();
    }

    public static void setUserId(long userId) {
        AppLogCore.setUserId(userId);
    }

    public static String getRomInfo() {
        return AppLogCore.getConfigValue("rom_version", "", String.class);
    }

    @Deprecated
    public static String getClientId() {
        return AppLogCore.getClientId();
    }

    @Deprecated
    public static String getServerDeviceId() {
        return AppLogCore.getServerDeviceId();
    }

    /**
     * Inverts the core's validity check, so true means the id failed DeviceState.isValid.
     */
    public static boolean isBadDeviceId(String deviceId) {
        return !DeviceState.isValid(deviceId);
    }

    public static String getVersion(Context context) {
        return DeviceRegisterConfig.getVersion();
    }

    @Deprecated
    public static void setDefaultUserAgent(String ua) {
        AppLogCore.setDefaultUserAgent(ua);
    }

    @Deprecated
    public static void setGoogleAId(String googleAid) {
        // Before the core starts the value waits in sGoogleAid and is applied by init; afterwards
        // it goes straight to the core.
        if (AppLogCore.isInitialized()) {
            AppLogCore.setGoogleAid(googleAid);
        } else {
            sGoogleAid = googleAid;
        }
    }

    public static void setAppLanguageAndRegion(String language, String region) {
        // Returns only when both are empty; if just one is empty both are still passed on or
        // stored, so the empty one overwrites.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(region)) {
            return;
        }
        if (AppLogCore.isInitialized()) {
            AppLogCore.setLanguageAndRegion(language, region);
        } else {
            sAppLanguage = language;
            sAppRegion = region;
        }
    }

    @Deprecated
    public static void setChannel(String channel) {
        assertNotInit();
        DeviceRegisterConfig.setChannel(channel);
    }

    public static void setReleaseBuild(String releaseBuild) {
        sReleaseBuild = releaseBuild;
    }

    public static void addSessionHook(final AppLog.ILogSessionHook impl) {
        if (impl == null) {
            return;
        }
        // Wraps the caller's hook so the core can drive it; the session id is dropped on start
        // because the hook's start method takes only a time.
        SessionListener listener = new SessionListener() {
            @Override
            public void onSessionStart(long time, String sessionId) {
                impl.onLogSessionStart(time);
            }

            public void onSessionTerminate(long time, String sessionId, JSONObject events) {
                impl.onLogSessionTerminate(time, sessionId, events);
            }

            // Besides forwarding, counts batch callbacks across all hooks; with a batch size of 3,
            // calls one and two only forward and call three also handles impressions and resets
            // the count to 0.
            @Override
            public void onSessionBatchEvent(long time, String sessionId, JSONObject events) {
                impl.onLogSessionBatchEvent(time, sessionId, events);
                sBatchNotifyCount++;
                int batchSize = BatchSettings.getInstance().getBatchSize();
                if (sBatchNotifyCount >= batchSize) {
                    sBatchNotifyCount = 0;
                    DBHelper.handleImpression(events, DBHelper.sNewVersionAddedImpressions, DBHelper.sOldVersionAddedImpressions);
                }
            }
        };
        // Stored before the listener is added so removeSessionHook can find it as soon as it may
        // fire.
        sSessionHookMap.put(impl, listener);
        AppLogCore.addSessionListener(listener);
    }

    private static volatile int sBatchNotifyCount = 0;

    public static void removeSessionHook(final AppLog.ILogSessionHook impl) {
        if (impl == null) {
            return;
        }
        // Removes the mapping and unregisters the listener that was created for this hook.
        AppLogCore.removeSessionListener(sSessionHookMap.remove(impl));
    }

    public static void setLogEncryptConfig(AppLog.ILogEncryptConfig logEncryptConfig) {
        assertNotInit();
        if (logEncryptConfig == null) {
            return;
        }
        // Each switch is read in its own try so a failure reading one still lets the other be
        // stored.
        try {
            sEncryptEnable = logEncryptConfig.getEncryptSwitch();
        } catch (Throwable t) {
            Logger2.logError("AppLogWrapper setLogEncryptConfig", t);
        }
        try {
            sCongestionControlEnable = logEncryptConfig.getRecoverySwitch();
        } catch (Throwable t) {
            Logger2.logError("AppLogWrapper setLogEncryptConfig", t);
        }
    }

    public static void setCustomInfo(AppLog.ICustomInfo customInfo) {
        assertNotInit();
    }

    /**
     * The converted params decide the path: if they carry _event_v3 equal to 1 (optInt gives 0
     * when absent), the marker fields are stripped and the label is sent as a V3 event name.
     */
    public static void onEvent(Context context, String tag, String label, String category, long value, long extValue, boolean isAd, JSONObject extJson) {
        JSONObject paramsJson = EventConverter.convert(extJson);
        if (paramsJson != null && paramsJson.optInt("_event_v3") == 1) {
            paramsJson.remove("_event_v3");
            paramsJson.remove("event_v3_reserved_field_time_stamp");
            paramsJson.remove("ab_sdk_version");
            AppLogCore.onEventV3(label, paramsJson);
        } else {
            // The legacy path passes the original extJson, not the converted object.
            AppLogCore.onEvent(tag, label, category, value, extValue, extJson);
        }
    }

    public static void recordMiscLog(Context context, String serviceName, JSONObject jsonObject) {
        AppLogCore.recordMiscLog(serviceName, jsonObject);
    }

    public static void setAliYunHanlder(IAliYunHandler handler) {
        assertNotInit();
        sAliYunHandler = handler;
    }

    private static volatile boolean sIsNotRequestSender;
    /**
     * Set to true at the end of init; assertNotInit and getInstance both read it.
     */
    private static volatile boolean sInitGuard;

    private static final Object sWaitDidLock = new Object();
    /**
     * Shared by both data observer callbacks and tryWaitDeviceInit; once true it never goes back
     * to false.
     */
    private static volatile boolean sIsDidReady = false;

    /**
     * Blocks the caller until a server device id exists or the observer reports one, at most once
     * per process in practice.
     */
    public static void tryWaitDeviceInit() {
        if (!TextUtils.isEmpty(AppLogCore.getServerDeviceId())) {
            return;
        }
        synchronized (sWaitDidLock) {
            // Checked under the lock so a notify that happened before this thread got the lock is
            // not waited for again.
            if (sIsDidReady) {
                return;
            }
            if (TextUtils.isEmpty(AppLogCore.getServerDeviceId())) {
                try {
                    // Waits at most 1500 ms; a timeout and a wake-up from the observer both fall
                    // through to the same code.
                    sWaitDidLock.wait(1500);
                } catch (Exception ex) {
                    Logger.e(TAG, "tryWaitDeviceInit", ex);
                }
                // Set even after a timeout, so the first caller without an id waits up to 1.5 s
                // and later callers return at once.
                sIsDidReady = true; // 可能等待失败，也要置该值为true
            }
        }
    }

    public static void onResume(Context context) {
        // Only Activity contexts are reported; the page is keyed by the class name and the
        // object's hash code.
        if (context instanceof Activity) {
            onResume(context, context.getClass().getName(), context.hashCode());
        }
    }

    public static void onResume(Context context, String tag, int hashcode) {
        AppLogCore.onPageResume(tag, hashcode);
    }

    public static void onPause(Context context) {
        if (context instanceof Activity) {
            onPause(context, context.getClass().getName(), context.hashCode());
        }
    }

    /**
     * tag and hashcode are not used; the core's pause call takes no page key.
     */
    public static void onPause(Context context, String tag, int hashcode) {
        AppLogCore.onPause();
    }

    public static AppLogWrapper getInstance() {
        // The early-call check applies only in debug logging builds; in other builds an instance
        // is returned even before init.
        if (!sInitGuard && Logger.debug()) {
            throw new RuntimeException("please call getInstance after init!");
        }
        // Double-checked locking on the class; sInstance is volatile so the second null check sees
        // a completed instance.
        if (sInstance == null) {
            synchronized (AppLogWrapper.class) {
                if (sInstance == null) {
                    sInstance = new AppLogWrapper();
                    if (Logger.debug()) {
                        Logger.d("Process", " AppLogWrapper = " + sInstance.toString() + " pid = " + android.os.Process.myPid());
                    }
                }
            }
        }
        return sInstance;
    }

    private AppLogWrapper() {
    }

    public static JSONObject getHeaderCopy() {
        JSONObject header = AppLogCore.getHeader();
        if (header != null) {
            try {
                // The org.json copy constructor keeps only the names listed in AppLog.HEADER_KEYS;
                // null is returned when the core has no header or copying fails.
                return new JSONObject(header, AppLog.HEADER_KEYS);
            } catch (JSONException e) {
                Logger.e(TAG, "getHeaderCopy", e);
            }
        }
        return null;
    }

    public static void setConfigUpdateListener(final AppLog.ConfigUpdateListener listener) {
        if (listener == null) {
            return;
        }
        // Maps the core's data callbacks onto the listener: a loaded id is reported as a config
        // update, and a remote config is reported as both an update and a remote update.
        DataObserver observer = new DataObserver() {
            @Override
            public void onIdLoaded(String deviceId, String iid, String ssid) {
                listener.onConfigUpdate();
            }

            @Override
            public void onRemoteIdGet(boolean success, String deviceId, String iid, String ssid, String newUserMode, String abSdkVersion, String trafficControl) {

            }

            @Override
            public void onRemoteConfigGet(boolean success, JSONObject config) {
                // Enhanced listeners receive the raw config first, before the general update
                // calls.
                if (listener instanceof AppLog.ConfigUpdateListenerEnhanced) {
                    AppLog.ConfigUpdateListenerEnhanced temp = (AppLog.ConfigUpdateListenerEnhanced) listener;
                    temp.handleConfigUpdate(config);
                }
                listener.onConfigUpdate();
                // The flag reports whether a config object arrived, not the core's success flag.
                listener.onRemoteConfigUpdate(config != null);
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean success, JSONObject abConfig) {

            }
        };
        AppLogCore.addDataObserver(observer);
    }

    public static String getSigHash(Context context) {
        // The remote sig_hash config value wins; an empty one falls back to the value
        // DeviceRegisterConfig gives for this context.
        String remoteSigHash = AppLogCore.getConfigValue("sig_hash", "", String.class);
        if (TextUtils.isEmpty(remoteSigHash)) {
            return DeviceRegisterConfig.getSigHashFallback(context);
        }
        return remoteSigHash;
    }

    public static JSONObject getTimeSync() {
        return Uploader.timeSync;
    }

    public static void setIsNotRequestSender(boolean isNotRequestSender) {
        sIsNotRequestSender = isNotRequestSender;
    }

    public static void setNeedAntiCheating(boolean needAntiCheating) {
        assertNotInit();
        sNeedAntiCheating = needAntiCheating;
    }

    public static void activeUser(Context ctx) {
        AppLogCore.activeUser();
    }

    public static void clearDidAndIid(Context context, String reason) {
        // An empty reason is ignored; the stored reason is read only by init, so it must be set
        // before init to take effect.
        if (!TextUtils.isEmpty(reason)) {
            sClearDidAndIid = reason;
        }
    }

    public static void registerLogRequestCallback(AppLog.LogRequestTraceCallback requestTraceCallback) {
    }

    /**
     * Succeeds only when the core is initialized and the device id, app id and user profile URL
     * are all non-empty; a null callback is skipped in either case.
     */
    public static void userProfileCheck(UserProfileHelper.UserProfileCheckCallback checkCallback) {
        boolean check = true;

        String did = null;
        Context ctx = null;
        String appId = null;
        String userProfileUrl = null;
        // Before initialization all four values stay null, which forces the fail branch.
        if (AppLogCore.isInitialized()) {
            ctx = AppLogCore.getContext();
            did = AppLogCore.getServerDeviceId();
            appId = AppLogCore.getAppId();
            if (sInitConfig != null && sInitConfig.getUploadConfig() != null) {
                userProfileUrl = sInitConfig.getUploadConfig().getUserProfileUrl();
            }
        }
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(userProfileUrl)) {
            check = false;
        }
        if (check) {
            if (checkCallback != null) {
                checkCallback.onCheckSuccess(appId, ctx, did, userProfileUrl);
            }
        } else {
            if (checkCallback != null) {
                checkCallback.onCheckFail();
            }
        }
    }

    // 合并去重vid：加入experiment的vid，并移除base的vid
    static synchronized String insertAppLogAbTestVid(String abSdkVersion, String experimentABVersion, String baseABVersion) {
        // Merges vids as a set: for "1,2,,3" with experiment "4" and base "2" the result holds 1,
        // 3 and 4 joined by commas, in HashSet order rather than input order.
        HashSet<String> set = new HashSet<>();
        String[] abArray;
        if (!TextUtils.isEmpty(abSdkVersion)) {
            abArray = abSdkVersion.split(",");
            if (abArray != null && abArray.length > 0) {
                for (String vid : abArray) {
                    if (!TextUtils.isEmpty(vid)) {
                        set.add(vid);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(experimentABVersion)) {
            set.add(experimentABVersion);
        }
        // The base vid is removed after the experiment vid is added, so if both are equal the vid
        // is left out.
        if (!TextUtils.isEmpty(baseABVersion)) {
            set.remove(baseABVersion);
        }

        // Joins with commas and no trailing comma; an empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static void setAbSDKVersion(String abSDKVersion) {
        // Merging is idempotent, so passing an already merged string gives back the same vids.
        sAbSdkVersion = insertAppLogAbTestVid(abSDKVersion, AppLog.sExperimentVid, AppLog.sBaseVid);
        AppLogCore.setAbSdkVersion(sAbSdkVersion);
    }

    public static String getAbSDKVersion() {
        return sAbSdkVersion;
    }

    public static void registerGlobalEventCallback(final GlobalEventCallback callback) {
        if (callback == null) {
            return;
        }
        // V3 events are reported through the same legacy callback with category event_v3, the
        // event name as tag, null label, zero values and params serialized to a string.
        EventCallback ec = new EventCallback() {
            @Override
            public void onEvent(String category, String tag, String label, long value, long extValue, String extJson) {
                callback.onEvent(category, tag, label, value, extValue, false, extJson);
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
                callback.onEvent("event_v3", event, null, 0, 0, false, params.toString());
            }
        };
        AppLogCore.addEventCallback(ec);
    }


    public static int checkHttpRequestException(Throwable t, String[] extraInfo) {
        return 1;
    }

    public static void registerHeaderCustomCallback(IHeaderCustomTimelyCallback callback) {
        // Each registration adds another core header callback, but every one reads this field, so
        // only the latest custom callback is notified.
        sIHeaderCustomTimelyCallback = callback;
        HeaderUpdateCallback headerUpdateCallback = new HeaderUpdateCallback() {
            @Override
            public void updateHeader(JSONObject header) {
                // The custom callback sees the header before ab_sdk_version is rewritten below.
                if (sIHeaderCustomTimelyCallback != null) {
                    sIHeaderCustomTimelyCallback.onHeaderUpdate(header);
                }
                // A null header gives a null input, so the merged result holds only the experiment
                // vid, if one is set.
                String abSdkVersion = header != null ? header.optString("ab_sdk_version", "") : null;
                abSdkVersion = insertAppLogAbTestVid(abSdkVersion, AppLog.sExperimentVid, AppLog.sBaseVid);
                setAbSDKVersion(abSdkVersion);
                if (header != null) {
                    try {
                        // Writes the merged version back into the header object the core passed
                        // in.
                        header.put("ab_sdk_version", abSdkVersion);
                    } catch (JSONException exception) {
                        // ignore
                    }
                }
            }
        };
        AppLogCore.addHeaderUpdateCallback(headerUpdateCallback);
    }

    public static IHeaderCustomTimelyCallback getIHeaderCustomTimelyCallback() {
        return sIHeaderCustomTimelyCallback;
    }

    public static String getAppVersionMinor() {
        return sAppVersionMinor;
    }

    public static void setAppVersionMinor(String appVersionMinor) {
        sAppVersionMinor = appVersionMinor;
    }

    public static String getUserUniqueId() {
        return sUserUniqueId;
    }

    /**
     * Cached here and pushed to the core; getUserUniqueId returns this cached copy, not a value
     * read from the core.
     */
    public static void setUserUniqueId(String userUniqueId) {
        sUserUniqueId = userUniqueId;
        AppLogCore.setUserUniqueId(userUniqueId);
    }

    public static void setEventFilterByClient(List<String> allowEventKeyList, boolean isAllow) {
        AppLogCore.setEventFilterByClient(allowEventKeyList, isAllow);
    }
}
