// Stand-in for the app-log SDK's (not served) observer of ids and remote configs, as AppLogCore
// hands them out.
package com.bytedance.applog;

import org.json.JSONObject;

public interface DataObserver {
    void onIdLoaded(String deviceId, String iid, String ssid);

    void onRemoteIdGet(boolean success, String deviceId, String iid, String ssid, String newUserMode,
                       String abSdkVersion, String trafficControl);

    void onRemoteConfigGet(boolean success, JSONObject remoteConfig);

    void onAbVidsChange(String vids, String extVids);

    void onRemoteAbConfigGet(boolean success, JSONObject abConfig);
}
