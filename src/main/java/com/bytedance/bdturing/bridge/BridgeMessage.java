package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.VerifySession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message between the captcha page and the app: its type, the function it names, its data
 * (JSON text) and the callback id an answer goes back with.
 */
public class BridgeMessage {
    public int type;
    public String func;
    public String msgType;
    public String data;
    public String callbackId;
    /** The session a callback answer goes to; null for messages made by the app. */
    public VerifySession session;

    public static BridgeMessage create(int type, String func, String msgType, JSONObject data, String callbackId) {
        BridgeMessage message = new BridgeMessage();
        message.type = type;
        message.func = func;
        message.msgType = msgType;
        message.data = data == null ? null : data.toString();
        message.callbackId = callbackId;
        return message;
    }

    /** The "key" the page asks for in its data; null when there is none. */
    public String getKey() {
        try {
            return data == null ? null : new JSONObject(data).optString("key", null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Answers this message with a result (JSON object or text) under its callback id. */
    public void callback(int code, Object result) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code);
            answer.put("data", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BridgeMessage reply = create(code, func, "callback", answer, callbackId);
        if (session != null) {
            session.postMessage(reply);
        }
    }
}
