/*
 * Forwards each event and its JSON parameters unchanged to EventHelper.onEvent.
 */
package com.bytedance.ug.cloud;

import com.ss.android.common.event.EventHelper;

import org.json.JSONObject;

public class AppEventLogger implements EventLogger {
    AppEventLogger() {
    }

    @Override
    public void log(String event, JSONObject params) {
        EventHelper.onEvent(event, params);
    }
}
