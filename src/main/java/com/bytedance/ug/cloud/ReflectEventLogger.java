package com.bytedance.ug.cloud;

import org.json.JSONObject;

import java.lang.reflect.Method;

/** Sends events through the app's event helper found by reflection, when it is not linked in. */
public class ReflectEventLogger implements EventLogger {
    private final Method onEvent;

    ReflectEventLogger() throws ReflectiveOperationException {
        onEvent = Class.forName("com.ss.android.common.event.EventHelper")
                .getMethod("onEvent", String.class, JSONObject.class);
    }

    @Override
    public void log(String event, JSONObject params) {
        try {
            onEvent.invoke(null, event, params);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
