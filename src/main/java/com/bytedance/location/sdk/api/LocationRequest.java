/*
 * A plain settings holder that LocationClient.start() reads for its mode and interval; priority
 * and language are only stored and returned.
 */
package com.bytedance.location.sdk.api;

/** Stand-in for the location SDK's request (the vendor side): what the client is asked for. */
public class LocationRequest {
    public enum Mode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private int mPriority;
    private String mLanguage;
    private long mInterval;
    /**
     * Hight_Accuracy is the default and is treated like Device_Sensors: GPS when fine permission
     * is granted, otherwise network.
     */
    private Mode mMode = Mode.Hight_Accuracy;

    public int getPriority() { return mPriority; }
    public void setPriority(int priority) { mPriority = priority; }
    public String getLanguage() { return mLanguage; }
    public void setLanguage(String language) { mLanguage = language; }
    public long getInterval() { return mInterval; }
    public void setInterval(long interval) { mInterval = interval; }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
}
