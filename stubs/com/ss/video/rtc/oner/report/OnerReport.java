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
    // SDK errors kept in order (video sinks, signaling controller), the signaling
    // server and its socket's events.
    public static final java.util.List<String> errors = new java.util.ArrayList<>();
    public static void error(int code, String message, String extra, String roomId, String userId) { errors.add(code + " " + message); }
    public static String signalingServer;
    public static void setSignalingServer(String server) { signalingServer = server; }
    public static void onerWebsocketReport(String event, int code, String message) { apiCalls.add("ws-" + event); }
    public static void onerTransportExt(int code, String ip, String stage) { apiCalls.add(stage); }
    // A device test's first result, kept as "kind result".
    public static final java.util.List<String> deviceTestResults = new java.util.ArrayList<>();
    public static void deviceTestResult(String kind, String result) { deviceTestResults.add(kind + " " + result); }
    // The engine wrapper's and the multi-room engine's vendor SDK API calls and callbacks
    // (kept as "api result"), room info, provider and report settings, join states.
    public static final java.util.List<String> rtcApiCalls = new java.util.ArrayList<>();
    public static synchronized void sdkRtcAPICall(int result, String params, String api, String roomId, String userId) { rtcApiCalls.add(api + " " + result); }
    public static synchronized void sdkRtcAPICallback(int result, String params, String api, String roomId, String userId) { rtcApiCalls.add(api + " " + result); }
    public static final java.util.Map<String, String> roomUsers = new java.util.concurrent.ConcurrentHashMap<>();
    public static void addRoomInfo(String roomId, String userId, String extra) { roomUsers.put(roomId, userId); }
    public static String onerProvider;
    public static String rtcAppId;
    public static boolean enableRtcApiReport;
    public static void setOnerProvider(String provider) { onerProvider = provider; }
    public static void setRtcAppId(String appId) { rtcAppId = appId; }
    public static void setEnableRtcApiReport(boolean enable) { enableRtcApiReport = enable; }
    public static final java.util.List<String> states = new java.util.ArrayList<>();
    public static synchronized void reportState(String state, String result, String message, String roomId) { states.add(state + " " + result); }
}
