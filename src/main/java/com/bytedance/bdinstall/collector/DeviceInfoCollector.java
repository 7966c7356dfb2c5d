/*
 * Writes the platform name and values from android.os.Build (release, SDK level, model, brand,
 * manufacturer, CPU ABI) into the header, plus a serial from SerialUtils. The collector is
 * required, not optional, and collect returns true.
 */
package com.bytedance.bdinstall.collector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.bytedance.bdinstall.JsonUtils2;
import com.bytedance.bdinstall.util.SerialUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector extends HeaderCollector {
    private final Context context;

    DeviceInfoCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    protected boolean collect(JSONObject ret) throws JSONException, SecurityException {
        ret.put("os", "Android");
        ret.put("os_version", Build.VERSION.RELEASE);
        ret.put("os_api", Build.VERSION.SDK_INT);
        ret.put("device_model", Build.MODEL);
        ret.put("device_brand", Build.BRAND);
        ret.put("device_manufacturer", Build.MANUFACTURER);
        ret.put("cpu_abi", Build.CPU_ABI);
        JsonUtils2.put(ret, "build_serial", SerialUtils.getSerial(context));
        return true;
    }
}
