package com.ss.video.rtc.oner.report;

// Stand-in for the RTC engine SDK's OnerReport (the engine's reporting; records the API calls it is told of) (the engine itself is not served by any registry).
public class OnerReport {
    public static String engineId;
    public static String onerAppId;
    public static final java.util.List<String> apiCalls = new java.util.ArrayList<>();
    public static void init() { apiCalls.clear(); }
    public static void setEngineId(String id) { engineId = id; }
    public static void setOnerAppId(String appId) { onerAppId = appId; }
    public static void onerSignalingReport(String event, int code, String message, String roomId) { apiCalls.add(event); }
    public static void sdkOnerAPICall(int result, String reason, String api, String params, String extra) { apiCalls.add(api); }
}
