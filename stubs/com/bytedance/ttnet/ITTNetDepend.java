// Stand-in for TTNet's ITTNetDepend (com.bytedance.ttnet): what the network library asks of the
// app (context, events, its key-value store, service hosts). No Cronet engine calls it here; the
// app's implementation is kept by TTNetInit.
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    Context getContext();

    void mobOnEvent(Context context, String eventName, String labelName, JSONObject extraJson);

    boolean isCronetPluginInstalled();

    int getAppId();

    boolean isPrivateApiAccessEnabled();

    /** Service name to host (httpdns, netlog, boe). */
    Map<String, String> getTTNetServiceDomainMap();

    String getProviderString(Context context, String key, String defaultValue);

    int getProviderInt(Context context, String key, int defaultValue);

    void saveMapToProvider(Context context, Map<String, ?> map);

    String[] getConfigServers();

    ArrayList<String> getCookieHostList();

    void onAppConfigUpdated(Context context, JSONObject extJson);

    void monitorLogSend(String logType, JSONObject json);

    String getShareCookieMainDomain();

    String getCdnHostSuffix();

    String getHostSuffix();

    void onColdStartFinish();
}
