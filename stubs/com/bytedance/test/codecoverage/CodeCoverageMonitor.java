// Stand-in for the code-coverage SDK's monitor (com.bytedance.test.codecoverage): keeps its set-up
// (cache dir, release flag, app version, device id) and counts the writes and uploads asked of it;
// writes and uploads nothing. The build counts as instrumented when the JaCoCo agent runtime is on
// the class path.
package com.bytedance.test.codecoverage;

import android.content.Context;

public class CodeCoverageMonitor {
    private final String cacheDir;
    private final boolean isRelease;
    private final Context context;
    private final boolean flag;
    private String appVersion;
    private String deviceId;
    private int writes;
    private int uploads;

    public CodeCoverageMonitor(String cacheDir, boolean isRelease, Context context, boolean flag) {
        this.cacheDir = cacheDir;
        this.isRelease = isRelease;
        this.context = context;
        this.flag = flag;
    }

    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public void setDeviceID(String deviceId) { this.deviceId = deviceId; }

    public String getDeviceID() { return deviceId; }

    public boolean getInstrumentStatus() {
        try {
            Class.forName("org.jacoco.agent.rt.RT");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public synchronized void dataWriteNow() { writes++; }

    public synchronized void dataUpload() { uploads++; }
}
