// Stand-in for the app-log SDK's device state: the registration mode and the device header it
// holds, and its device id check (an id is usable when it is not empty and not "0").
package com.bytedance.applog.device;

import org.json.JSONObject;

public class DeviceState {
    private final int mode;
    private final JSONObject deviceInfo;

    public DeviceState(int mode, JSONObject deviceInfo) {
        this.mode = mode;
        this.deviceInfo = deviceInfo;
    }

    public static boolean isValid(String deviceId) {
        return deviceId != null && deviceId.trim().length() > 0 && !"0".equals(deviceId.trim());
    }

    public int getMode() {
        return mode;
    }

    public JSONObject getDeviceInfo() {
        return deviceInfo;
    }
}
