package com.bytedance.bdlocation.client;

import java.util.HashMap;
import java.util.Map;

/**
 * A failed location attempt: message, the locator that failed (its geocode type) and the SDK's
 * error code ("6" no permission, "7" location service off, "11" the locator's own error), with
 * extras that describe it.
 */
public class BDLocationException extends Exception {
    private final String mGeocodeType;
    private final String mCode;
    private final Map<String, String> mExtras = new HashMap<>();

    public BDLocationException(String message, String geocodeType, String code) {
        super(message);
        mGeocodeType = geocodeType;
        mCode = code;
    }

    public String getGeocodeType() { return mGeocodeType; }

    public String getCode() { return mCode; }

    public void addExtra(String key, String value) {
        mExtras.put(key, value);
    }

    public Map<String, String> getExtras() { return mExtras; }
}
