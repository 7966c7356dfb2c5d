package com.bytedance.bdp.appbase.base.event;

import org.json.JSONObject;

/**
 * Hands an event of a platform process to the host process, which reports it.
 */
public interface IEventHostProcessBridge {
    void logEvent(String eventName, JSONObject params);
}
