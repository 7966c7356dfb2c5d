/*
 * One action's record, filled in through public fields and turned into a JSON object for listeners
 * and logs.
 */
package com.bytedance.ug.cloud;

import org.json.JSONException;
import org.json.JSONObject;

/** One recorded action: its id within the dispatcher, the app, the action and its outcome. */
public class ActionEvent {
    public final int id;
    public String appId;
    public String channel;
    public String action;
    public int code;
    public String message;
    public JSONObject extra;
    public String timestamp;

    public ActionEvent(int id) {
        this.id = id;
    }

    /**
     * Code 0 means success. Any other value, negative ones included, counts as an error.
     */
    public boolean isError() {
        return code != 0;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A null field is left out of the result, because JSONObject.put with a null value removes
        // the key instead of storing it.
        try {
            json.put("id", id);
            json.put("app_id", appId);
            json.put("channel", channel);
            json.put("action", action);
            json.put("code", code);
            json.put("message", message);
            json.put("extra", extra);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
