// Stand-in for the APM SDK's context holder: the context Apm.init was given and a header from
// the start config's app id and device id.
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.apm.config.ApmStartConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApmContext {
    private ApmContext() {}

    public static Context getContext() {
        return Apm.getInstance().getContext();
    }

    /** Null until Apm.start has been given a config. */
    public static JSONObject getHeader() {
        ApmStartConfig config = Apm.getInstance().getStartConfig();
        if (config == null) {
            return null;
        }
        try {
            return new JSONObject().put("aid", String.valueOf(config.getAid())).put("device_id", config.getDeviceId());
        } catch (JSONException e) {
            return null;
        }
    }
}
