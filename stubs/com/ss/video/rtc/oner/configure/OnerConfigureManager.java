package com.ss.video.rtc.oner.configure;

// Stand-in for the RTC engine SDK's OnerConfigureManager (the engine's configuration store; records what it is given) (the engine itself is not served by any registry).
public class OnerConfigureManager {
    private static final OnerConfigureManager INSTANCE = new OnerConfigureManager();
    private java.util.Map<String, java.util.List<String>> dnsResults;
    private static String signalAdds;
    public static OnerConfigureManager instance() { return INSTANCE; }
    public void setDnsResults(java.util.Map<String, java.util.List<String>> results) { dnsResults = results; }
    private String[] shortLinkHost;
    public String[] getShortLinkHost() { return shortLinkHost; }
    public static String getSignalAdds() { return signalAdds; }
    // The signaling server's configuration; clear() drops the
    // cached one and goes back to the placeholder server.
    private com.ss.video.rtc.oner.configure.Configure configure = new com.ss.video.rtc.oner.configure.Configure(true, "signaling.example", "/socket.io");
    public com.ss.video.rtc.oner.configure.Configure getConfigure() { return configure; }
    public void setConfigure(com.ss.video.rtc.oner.configure.Configure c) { configure = c; }
    public void clear() { configure = new com.ss.video.rtc.oner.configure.Configure(true, "signaling.example", "/socket.io"); }
}
