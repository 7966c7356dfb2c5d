package com.bytedance.bdp.bdpbase.ipc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a Request: success with the method's return value (JSON value), or the failure
 * message.
 */
public class Response {
    private final boolean success;
    private final Object value;
    private final String message;

    private Response(boolean success, Object value, String message) {
        this.success = success;
        this.value = value;
        this.message = message;
    }

    public static Response success(Object value) {
        return new Response(true, value, null);
    }

    public static Response failure(String message) {
        return new Response(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    String toJson() {
        try {
            return new JSONObject().put("success", success).put("value", value == null ? JSONObject.NULL : value)
                    .put("message", message == null ? JSONObject.NULL : message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Response fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        Object value = o.opt("value");
        return new Response(o.optBoolean("success"), value == JSONObject.NULL ? null : value,
                o.isNull("message") ? null : o.optString("message"));
    }
}
