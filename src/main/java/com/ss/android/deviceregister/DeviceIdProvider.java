package com.ss.android.deviceregister;

import org.json.JSONArray;

/** The device ids the registration header carries, from whoever keeps them. */
public interface DeviceIdProvider {
    String getDeviceId();

    String getOpenUdid();

    String getInstallId();

    String getUdid();

    JSONArray getUdidList();

    String getClientUdid();

    String getSerialNumber();

    String[] getSimSerialNumbers();
}
