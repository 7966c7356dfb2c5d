/*
 * Most calls go straight to AppLog's static methods, so the service keeps little state of its own:
 * the name of the resumed activity, and a map from each registered listener to the IDataObserver
 * that wraps it. That map lets unregisterDataListener give AppLog back the same observer object it
 * was given. Common parameters are read from AppLog's current ids on each call, so a URL built
 * before the device has registered gets none.
 */
package com.bytedance.mpaas.applog;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracker service over the app-log SDK (AppLog): events and ids go to and come from the SDK.
 * Listeners of the ids are told when the SDK has loaded or registered them.
 */
public class BdtrackerService implements IBdtrackerService {
    /**
     * Keyed by the listener object as given, so unregistering needs that same object (matched by
     * equals).
     */
    private final Map<Object, IDataObserver> observers = new ConcurrentHashMap<>();
    private String resumedActivity;

    @Override
    public void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    @Override
    public String getDeviceId() {
        return AppLog.getDid();
    }

    @Override
    public String getInstallId() {
        return AppLog.getIid();
    }

    @Override
    public String getSessionId() {
        return AppLog.getSessionKey();
    }

    @Override
    public String getUserId() {
        return AppLog.getUserId();
    }

    @Override
    public void setUserId(long userId) {
        // AppLog gets the numeric id as a decimal string; for example, 42 becomes "42".
        AppLog.setUserId(String.valueOf(userId));
    }

    @Override
    public void setSessionKey(String sessionKey) {
        AppLog.setSessionKey(sessionKey);
    }

    @Override
    public void onActivityResume(String activityName, int hashCode) {
        // Only the name is kept and hashCode is ignored; any pause clears it, whichever activity
        // paused.
        resumedActivity = activityName;
    }

    @Override
    public void onActivityPaused() {
        resumedActivity = null;
    }

    public String getResumedActivity() {
        return resumedActivity;
    }

    @Override
    public void registerDataListener(Object listener) {
        IDataObserver observer = new ListenerObserver(listener);
        observers.put(listener, observer);
        AppLog.addDataObserver(observer);
    }

    @Override
    public void unregisterDataListener(Object listener) {
        IDataObserver observer = observers.remove(listener);
        if (observer != null) {
            AppLog.removeDataObserver(observer);
        }
    }

    @Override
    public String addCommonParams(String url, boolean isApi) {
        if (url == null) return null;
        Map<String, String> params = new java.util.LinkedHashMap<>();
        putCommonParams(params, isApi);
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A '?' starts the query only if the URL has none yet: with did 7 and iid 9, "a/p"
            // becomes "a/p?device_id=7&iid=9", and "a/p?x=1" becomes "a/p?x=1&device_id=7&iid=9".
            // Values are URI-encoded; keys are not.
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(android.net.Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    /** Puts the ids the SDK has (none before it registered the device). */
    @Override
    public void putCommonParams(Map<String, String> params, boolean isApi) {
        String did = AppLog.getDid();
        String iid = AppLog.getIid();
        // Null or empty ids are left out, so the map gets zero, one or both keys; isApi plays no
        // part.
        if (did != null && !did.isEmpty()) params.put("device_id", did);
        if (iid != null && !iid.isEmpty()) params.put("iid", iid);
    }

    @Override
    public void putCommonParamsWithLevel(Map<String, String> params, boolean isApi, int level) {
        // The level is ignored, so this puts the same parameters as putCommonParams.
        putCommonParams(params, isApi);
    }

    /** Passes the SDK's id callbacks on to a DataListener, IDataListener or AppLogDataListener. */
    private static final class ListenerObserver implements IDataObserver {
        private final Object listener;

        ListenerObserver(Object listener) {
            this.listener = listener;
        }

        @Override
        public void onIdLoaded(String did, String iid, String ssid) {
            // Both checks run, so an object that implements both DataListener and IDataListener
            // hears each load twice, once through each interface.
            if (listener instanceof DataListener) ((DataListener) listener).onReceive(did, iid);
            if (listener instanceof IDataListener) ((IDataListener) listener).onDataLoaded(did, iid);
        }

        @Override
        public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                                  String oldSsid, String newSsid) {
            // Only an AppLogDataListener hears of a change, and only when AppLog flags one; it
            // gets the old and new device ids, not the install ids.
            if (changed && listener instanceof AppLogDataListener) {
                ((AppLogDataListener) listener).onDataChanged(oldDid, newDid);
            }
        }

        @Override
        public void onRemoteConfigGet(boolean changed, JSONObject config) {
        }

        @Override
        public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
        }

        @Override
        public void onAbVidsChange(String vids, String extVids) {
        }
    }
}
