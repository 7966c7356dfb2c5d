// Stand-in for the app-log SDK's (not served) core behind AppLogWrapper. Keeps its config, header,
// listeners and settings; events go to the AppLog stand-in (recorded in order) and to the event
// callbacks; ids come from AppLog, whose id changes reach the DataObservers. Nothing is uploaded.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLogCore {
    private static volatile Context sContext;
    private static volatile InitConfig sConfig;
    private static volatile boolean sEncrypt = true;
    private static volatile int sHttpMonitorPort;
    private static final JSONObject HEADER = new JSONObject();
    private static final Map<String, Object> SETTINGS = new ConcurrentHashMap<>();
    private static final List<EventCallback> EVENT_CALLBACKS = new CopyOnWriteArrayList<>();
    private static final List<HeaderUpdateCallback> HEADER_CALLBACKS = new CopyOnWriteArrayList<>();
    /**
     * These listeners are only stored here and never called, while the SDK tells its session
     * listeners as each session starts, sends a batch of events and ends.
     */
    private static final List<SessionListener> SESSION_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Object[]> MISC_LOGS = new CopyOnWriteArrayList<>();
    private static volatile List<String> sEventFilter;
    private static volatile boolean sEventFilterAllow;

    private AppLogCore() {}

    public static void init(Context context, InitConfig config) {
        sContext = context;
        sConfig = config;
        Object aid = config.get("aid"), channel = config.get("channel");
        AppLog.init(context, new BdtrackerConfig(String.valueOf(aid), channel == null ? null : String.valueOf(channel)));
    }

    public static boolean isInitialized() { return sConfig != null; }

    public static InitConfig getInitConfig() { return sConfig; }

    public static Context getContext() { return sContext; }

    public static String getAppId() {
        Object aid = sConfig == null ? null : sConfig.get("aid");
        return aid == null ? null : String.valueOf(aid);
    }

    public static void setEncryptEnabled(boolean enabled) { sEncrypt = enabled; }

    public static boolean isEncryptEnabled() { return sEncrypt; }

    /** The observer hears the id changes of the AppLog stand-in. */
    public static void addDataObserver(final DataObserver observer) {
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) { observer.onIdLoaded(did, iid, ssid); }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                                      String oldSsid, String newSsid) {
                observer.onRemoteIdGet(true, newDid, newIid, newSsid, null, null, null);
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject config) { observer.onRemoteConfigGet(changed, config); }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) { observer.onRemoteAbConfigGet(changed, abConfig); }

            @Override
            public void onAbVidsChange(String vids, String extVids) { observer.onAbVidsChange(vids, extVids); }
        });
    }

    /** Adds the fields to the header (a null value removes its key) and tells the header callbacks. */
    public static void addHeader(Map<String, Object> fields) {
        JSONObject copy;
        synchronized (HEADER) {
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getKey() == null) continue;
                try {
                    HEADER.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                    // keys are non-null here
                }
            }
            copy = getHeader();
        }
        AppLog.setHeaderInfo(fields);
        for (HeaderUpdateCallback c : HEADER_CALLBACKS) c.updateHeader(copy);
    }

    public static JSONObject getHeader() {
        synchronized (HEADER) {
            try {
                return new JSONObject(HEADER.toString());
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public static void addHeaderUpdateCallback(HeaderUpdateCallback callback) { HEADER_CALLBACKS.add(callback); }

    public static int getHttpMonitorPort() { return sHttpMonitorPort; }

    public static void setHttpMonitorPort(int port) { sHttpMonitorPort = port; }

    public static void setAppTrack(JSONObject appTrack) { SETTINGS.put("app_track", appTrack); }

    public static void getSsidGroup(Map<String, String> param) {
        param.put("device_id", AppLog.getDid());
        param.put("install_id", AppLog.getIid());
        param.put("ssid", AppLog.getSsid());
    }

    public static String getUserId() { return AppLog.getUserId(); }

    public static void setUserId(long userId) { AppLog.setUserId(String.valueOf(userId)); }

    public static String getInstallId() { return AppLog.getIid(); }

    public static String getServerDeviceId() { return AppLog.getDid(); }

    public static String getClientId() {
        Object uuid = sConfig == null ? null : sConfig.get("uuid");
        return uuid == null ? null : String.valueOf(uuid);
    }

    /** A value of the remote config; none arrives here, so the fallback (or a value set locally). */
    @SuppressWarnings("unchecked")
    public static <T> T getConfigValue(String key, T fallback, Class<T> type) {
        Object v = SETTINGS.get("config." + key);
        return type.isInstance(v) ? (T) v : fallback;
    }

    public static void setDefaultUserAgent(String ua) { SETTINGS.put("user_agent", ua); }

    public static void setGoogleAid(String aid) { SETTINGS.put("google_aid", aid); }

    public static void setLanguageAndRegion(String language, String region) {
        if (language != null) SETTINGS.put("language", language);
        if (region != null) SETTINGS.put("region", region);
    }

    public static void setAbSdkVersion(String version) {
        if (version != null) SETTINGS.put("ab_sdk_version", version);
    }

    public static void setUserUniqueId(String id) {
        if (id == null) SETTINGS.remove("user_unique_id");
        else SETTINGS.put("user_unique_id", id);
    }

    public static Object getSetting(String key) { return SETTINGS.get(key); }

    public static void setEventFilterByClient(List<String> keys, boolean allow) {
        sEventFilter = keys == null ? null : new ArrayList<>(keys);
        sEventFilterAllow = allow;
    }

    private static boolean filtered(String event) {
        List<String> keys = sEventFilter;
        return keys != null && keys.contains(event) != sEventFilterAllow;
    }

    public static void addEventCallback(EventCallback callback) { EVENT_CALLBACKS.add(callback); }

    public static void onEventV3(String event, JSONObject params) {
        if (filtered(event)) return;
        JSONObject p = params == null ? new JSONObject() : params;
        AppLog.onEventV3(event, p);
        for (EventCallback c : EVENT_CALLBACKS) c.onEventV3(event, p);
    }

    public static void onEvent(String tag, String label, String category, long value, long extValue, JSONObject ext) {
        if (filtered(tag)) return;
        JSONObject p = new JSONObject();
        try {
            if (ext != null) p = new JSONObject(ext.toString());
            p.put("category", category).put("label", label).put("value", value).put("ext_value", extValue);
        } catch (JSONException ignored) {
            // keys are non-null here
        }
        AppLog.onEventV3(tag, p);
        for (EventCallback c : EVENT_CALLBACKS) c.onEvent(category, tag, label, value, extValue, ext == null ? null : ext.toString());
    }

    public static void recordMiscLog(String logType, JSONObject log) { MISC_LOGS.add(new Object[]{logType, log}); }

    public static List<Object[]> getMiscLogs() { return new ArrayList<>(MISC_LOGS); }

    public static void onPageResume(String page, int hashCode) { SETTINGS.put("resumed_page", page + "#" + hashCode); }

    public static void onPause() { SETTINGS.remove("resumed_page"); }

    public static void activeUser() { SETTINGS.put("active_user", System.currentTimeMillis()); }

    public static void addSessionListener(SessionListener listener) { SESSION_LISTENERS.add(listener); }

    public static void removeSessionListener(SessionListener listener) { SESSION_LISTENERS.remove(listener); }
}
