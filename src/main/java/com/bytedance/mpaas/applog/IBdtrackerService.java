package com.bytedance.mpaas.applog;

import com.bytedance.news.common.service.manager.IService;

import org.json.JSONObject;

/**
 * The tracker service of the mPaaS frame over the app-log SDK: events, ids, the resumed screen,
 * listeners of the ids.
 */
public interface IBdtrackerService extends IService {
    void onEventV3(String event, JSONObject params);

    String getDeviceId();

    String getInstallId();

    String getSessionId();

    String getUserId();

    void setUserId(long userId);

    void setSessionKey(String sessionKey);

    void onActivityResume(String activityName, int hashCode);

    void onActivityPaused();

    /** Takes a DataListener, IDataListener or AppLogDataListener. */
    void registerDataListener(Object listener);

    void unregisterDataListener(Object listener);

    /** The url with the tracker's common parameters (device and install id) appended. */
    String addCommonParams(String url, boolean isApi);

    void putCommonParams(java.util.Map<String, String> params, boolean isApi);

    void putCommonParamsWithLevel(java.util.Map<String, String> params, boolean isApi, int level);
}
