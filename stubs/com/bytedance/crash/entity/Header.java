// Stand-in for the crash SDK's report header (device and app fields).
package com.bytedance.crash.entity;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    private final JSONObject json = new JSONObject();

    public static Header createHeader(Context context) {
        Header header = new Header();
        try {
            header.json.put("package", context.getPackageName());
            header.json.put("os_api", Build.VERSION.SDK_INT);
            header.json.put("device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return header;
    }

    /** Adds the process id and the app's package to a report's JSON. */
    public static void addRuntimeInfo(Context context, JSONObject json) {
        try {
            json.put("pid", android.os.Process.myPid());
            json.put("process_name", context.getPackageName());
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getJson() {
        return json;
    }
}
