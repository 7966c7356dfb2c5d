// Stand-in for the APM SDK's callback for the app's common params, session and user.
package com.bytedance.apm.core;

import java.util.Map;

public interface CoreCallback {
    Map<String, String> getCommonParams();

    String getSessionId();

    long getUserId();
}
