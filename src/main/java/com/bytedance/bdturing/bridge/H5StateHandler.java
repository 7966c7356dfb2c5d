/*
 * Flattens the JSON object in the message into a string map and reports it as an H5 state change.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.EventReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5StateHandler implements BridgeHandler {
    private String action = "bytedcert.h5_state_changed";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        try {
            JSONObject eventJson = new JSONObject(message.data);
            Map<String, String> eventMap = new HashMap<>();
            // Only top-level keys are copied, and each value becomes its toString text, so
            // {"step":2,"info":{"a":1}} gives step→"2" and info→"{"a":1}". The keys iterator is
            // raw, hence the String cast. If the data fails to parse, nothing is reported.
            Iterator it = eventJson.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = eventJson.opt(key);
                String realValue = value != null ? value.toString() : null;
                eventMap.put(key, realValue);
            }
            EventReporter.onH5StateChanged(eventMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
