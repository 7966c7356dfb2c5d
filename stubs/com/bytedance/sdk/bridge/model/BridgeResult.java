// Stand-in for the JS bridge SDK's result of a bridge call: code (1 success, 0 error, -1 no
// privilege, -2 no such method, -3 bad params), message and data.
package com.bytedance.sdk.bridge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeResult {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_ERROR = 0;
    public static final int CODE_NO_PRIVILEGE = -1;
    public static final int CODE_NOT_FOUND = -2;
    public static final int CODE_PARAMS_ERROR = -3;

    private final int code;
    private final String message;
    private final JSONObject data;

    public BridgeResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public static BridgeResult createSuccessResult(JSONObject data, String message) {
        return new BridgeResult(CODE_SUCCESS, message, data);
    }

    public static BridgeResult createErrorResult(String message, JSONObject data) {
        return new BridgeResult(CODE_ERROR, message, data);
    }

    public static BridgeResult createNoPrivilegeResult(String message, JSONObject data) {
        return new BridgeResult(CODE_NO_PRIVILEGE, message, data);
    }

    public static BridgeResult createMethodNotFoundResult(String message, JSONObject data) {
        return new BridgeResult(CODE_NOT_FOUND, message, data);
    }

    public static BridgeResult createParamsErrorResult(String message, JSONObject data) {
        return new BridgeResult(CODE_PARAMS_ERROR, message, data);
    }

    /** The result as the page receives it: {code, __msg, __data}. */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("__msg", message);
            json.put("__data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
