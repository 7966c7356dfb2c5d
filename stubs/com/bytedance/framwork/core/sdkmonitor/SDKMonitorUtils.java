// Stand-in for the vendor's SDK monitor set-up (com.bytedance.framwork.core.sdkmonitor): keeps the
// configured urls and common parameters per app id and hands out one recording SDKMonitor per id.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SDKMonitorUtils {
    private static final Map<String, SDKMonitor> MONITORS = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> CONFIG_URLS = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> REPORT_URLS = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> COMMON_PARAMS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {}

    public static void setConfigUrl(String aid, List<String> urls) { CONFIG_URLS.put(aid, urls); }

    public static void setDefaultReportUrl(String aid, List<String> urls) { REPORT_URLS.put(aid, urls); }

    public static void initMonitor(Context context, String aid, JSONObject commonParams,
            SDKMonitor.IGetExtendParams extendParams) {
        if (commonParams != null) COMMON_PARAMS.put(aid, commonParams);
        getInstance(aid);
    }

    /** The monitor of aid, made on first use. */
    public static SDKMonitor getInstance(String aid) {
        return MONITORS.computeIfAbsent(aid, SDKMonitor::new);
    }

    public static JSONObject getCommonParams(String aid) { return COMMON_PARAMS.get(aid); }

    // LocationStatistics' skip filter and log handler per app id, kept.
    public interface ISkipFilter { boolean skip(String serviceName, JSONObject logExtra); }

    public interface ILogHandler { void log(String tag, String message); }

    private static final Map<String, ISkipFilter> SKIP_FILTERS = new ConcurrentHashMap<>();
    private static final Map<String, ILogHandler> LOG_HANDLERS = new ConcurrentHashMap<>();

    public static void setSkipFilter(String aid, ISkipFilter filter) { SKIP_FILTERS.put(aid, filter); }

    public static void setLogHandler(String aid, ILogHandler handler) { LOG_HANDLERS.put(aid, handler); }

    public static ISkipFilter getSkipFilter(String aid) { return SKIP_FILTERS.get(aid); }

    public static ILogHandler getLogHandler(String aid) { return LOG_HANDLERS.get(aid); }
}
