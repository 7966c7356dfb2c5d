package com.bytedance.bdlocation.client;

/**
 * What a caller asks of a locator: the interval between fixes (ms), the mode (0 battery saving,
 * 1 device sensors, other high accuracy) and the geocode mode (2: the locator geocodes itself).
 */
public class LocationOption {
    private long mInterval;
    private int mMode = 2;
    private int mGeocodeMode;

    public long getInterval() { return mInterval; }
    public void setInterval(long interval) { mInterval = interval; }
    public int getMode() { return mMode; }
    public void setMode(int mode) { mMode = mode; }
    public int geocodeMode() { return mGeocodeMode; }
    public void setGeocodeMode(int geocodeMode) { mGeocodeMode = geocodeMode; }
}
