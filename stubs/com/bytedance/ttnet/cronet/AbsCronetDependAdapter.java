// Stand-in for TTNet's AbsCronetDependAdapter (com.bytedance.ttnet.cronet): the app's answers to
// the Cronet engine (ids, versions, monitor events). No engine reads them here; the adapter is
// kept by CronetDependManager and CronetAppProviderManager.
package com.bytedance.ttnet.cronet;

public abstract class AbsCronetDependAdapter {
    public void sendAppMonitorEvent(String logContent, String logType) {}
    public String getDeviceId() { return null; }
    public String getGetDomainDefaultJSON() { return null; }
    public String getAppId() { return null; }
    public String getAppName() { return null; }
    public String getIId() { return null; }
    public String getChannel() { return null; }
    public String getVersionCode() { return null; }
    public String getVersionName() { return null; }
    public String getUpdateVersionCode() { return null; }
    public String getManifestVersionCode() { return null; }
    public String getAbVersion() { return null; }
    public String getUUID() { return null; }
    public String getAbClient() { return null; }
    public String getAbFlag() { return null; }
    public String getUserId() { return null; }
    public String getAbFeature() { return null; }
    public String getOpenUdid() { return null; }
    public boolean loggerDebug() { return false; }
}
