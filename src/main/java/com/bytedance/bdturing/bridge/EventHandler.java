/*
 * Passes a web-side event to EventReporter, using the "event" field as its name and the whole
 * parsed JSON as its payload.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class EventHandler implements BridgeHandler {

    private String action = "bytedcert.eventToNative";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        try {
            JSONObject dataJson = new JSONObject(message.data);
            // optString yields an empty string, not null, when "event" is absent; data that fails
            // to parse is only printed, and nothing is reported.
            EventReporter.onWebEvent(dataJson.optString("event"), dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
