// Stand-in for the app-log SDK's tracker: keeps the events it is given, in order, and the ids.
package com.bytedance.mpaas.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BdtrackerService implements IBdtrackerService {
    /** One recorded call of onEventV3. */
    public static final class Event {
        public final String name;
        public final JSONObject params;

        Event(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private String deviceId = "";
    private String installId = "";
    private String userId = "";
    private String sessionKey = "";
    private String resumedActivity;

    @Override
    public void onEventV3(String event, JSONObject params) {
        events.add(new Event(event, params));
    }

    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getInstallId() {
        return installId;
    }

    @Override
    public String getSessionId() {
        return sessionKey;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = String.valueOf(userId);
    }

    @Override
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public void onActivityResume(String activityName, int hashCode) {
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
        listeners.add(listener);
    }

    @Override
    public void unregisterDataListener(Object listener) {
        listeners.remove(listener);
    }

    /** Sets the ids, as a device registration would, and tells the listeners. */
    public void setIds(String deviceId, String installId) {
        String old = this.deviceId;
        this.deviceId = deviceId;
        this.installId = installId;
        for (Object l : listeners) {
            if (l instanceof DataListener) ((DataListener) l).onReceive(deviceId, installId);
            if (l instanceof IDataListener) ((IDataListener) l).onDataLoaded(deviceId, installId);
            if (l instanceof AppLogDataListener) ((AppLogDataListener) l).onDataChanged(old, deviceId);
        }
    }
}
