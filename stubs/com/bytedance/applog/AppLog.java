// Stand-in for the app-log (event tracking) SDK's entry point; the SDK is not served. Keeps what it
// is given: the config of init, the events in order, the header fields, the observers of ids and
// the user; nothing is uploaded, and the device's ids are handed out here.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    /** One event given to onEventV3. */
    public static final class Event {
        public final String name;
        public final JSONObject params;

        Event(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }

    private static volatile BdtrackerConfig sConfig;
    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    private static final List<IDataObserver> OBSERVERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> HEADER = new ConcurrentHashMap<>();
    private static volatile String sDid = "";
    private static volatile String sIid = "";
    private static volatile String sSsid = "";
    private static volatile String sUserId = "";
    private static volatile String sSessionKey = "";

    private AppLog() {}

    /**
     * Keeps the config and registers the device in the background, as the SDK does once it is set
     * up: when none are known yet, the ids are handed out here a second after start-up (the
     * registration's round trip), on the main thread.
     */
    public static void init(Context context, BdtrackerConfig config) {
        sConfig = config;
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if (!sDid.isEmpty()) return;
            long id = Math.abs(new java.util.Random().nextLong() % 1_000_000_000_000L);
            onIdsRegistered(String.valueOf(id), String.valueOf(id + 1), String.valueOf(id + 2));
        }, 1000);
    }

    public static BdtrackerConfig getInitConfig() {
        return sConfig;
    }

    public static void onEventV3(String event, JSONObject params) {
        EVENTS.add(new Event(event, params));
    }

    public static List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static void addDataObserver(IDataObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        OBSERVERS.remove(observer);
    }

    /** Custom header fields sent with every event; a null value removes its key. */
    public static void setHeaderInfo(Map<String, Object> info) {
        for (Map.Entry<String, Object> e : info.entrySet()) {
            if (e.getValue() == null) HEADER.remove(e.getKey());
            else HEADER.put(e.getKey(), e.getValue());
        }
    }

    public static Map<String, Object> getHeaderInfo() {
        return HEADER;
    }

    public static String getDid() {
        return sDid;
    }

    public static String getIid() {
        return sIid;
    }

    public static String getSsid() {
        return sSsid;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static String getSessionKey() {
        return sSessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        sSessionKey = sessionKey;
    }

    /** What the SDK does once a device registration answers: keeps the ids, tells the observers. */
    public static void onIdsRegistered(String did, String iid, String ssid) {
        String oldDid = sDid, oldIid = sIid, oldSsid = sSsid;
        sDid = did;
        sIid = iid;
        sSsid = ssid;
        boolean changed = !did.equals(oldDid) || !iid.equals(oldIid) || !ssid.equals(oldSsid);
        for (IDataObserver o : OBSERVERS) {
            o.onIdLoaded(did, iid, ssid);
            o.onRemoteIdGet(changed, oldDid, did, oldIid, iid, oldSsid, ssid);
        }
    }
}
