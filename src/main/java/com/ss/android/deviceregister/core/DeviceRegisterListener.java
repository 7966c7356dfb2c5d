package com.ss.android.deviceregister.core;

import android.content.Context;

import org.json.JSONObject;

/** Told of the device registration's own events (errors while building the header...). */
public interface DeviceRegisterListener {
    void onDeviceRegisterEvent(Context context, String category, String tag, String label,
                               long value, long extValue, JSONObject params);
}
