package com.ss.android.deviceregister;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;

import org.json.JSONObject;

/**
 * The device registration's listeners: each one is told when the ids are loaded from the device
 * (whether a device id was there), when the server answers a registration (install id and device
 * id) and when the remote config arrives. The ids come from the app-log SDK, which registers the
 * device.
 */
public final class DeviceRegisterManager {

    public interface RegistrationListener {
        void onDeviceRegistrationInfoChanged(String iid, String did);

        void onDidLoadLocally(boolean hasLocalDid);

        void onRemoteConfigUpdate(boolean succ, boolean hasUpdate);
    }

    private DeviceRegisterManager() {
    }

    public static void addListener(final RegistrationListener listener) {
        if (listener == null) {
            return;
        }
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                listener.onDidLoadLocally(did != null && !did.isEmpty());
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid,
                                      String newIid, String oldSsid, String newSsid) {
                listener.onDeviceRegistrationInfoChanged(newIid, newDid);
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject config) {
                listener.onRemoteConfigUpdate(config != null, changed);
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
            }
        });
    }
}
