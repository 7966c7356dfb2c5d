// Stand-in for the app-log (event tracking) SDK's service interface; the SDK is not served.
package com.bytedance.mpaas.applog;

import com.bytedance.news.common.service.manager.IService;

import org.json.JSONObject;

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
}
