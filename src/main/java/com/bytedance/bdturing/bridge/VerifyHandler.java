/*
 * Starts a verification requested by the web side and later answers the same message with the
 * outcome code.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.VerifyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyHandler implements BridgeHandler {

    private String action = "bytedcert.verify";

    @Override
    public String handle(BridgeContext context, final BridgeMessage message) {
        try {
            JSONObject data = new JSONObject(message.data);
            // "params" must be a string field; if it is missing or the data fails to parse, verify
            // is never called and no reply is ever sent.
            String params = data.getString("params");
            context.verify(params, new VerifyCallback() {
                @Override
                public void onSuccess(int code, JSONObject result) {
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("result", code);
                        message.callback(1, resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, JSONObject result) {
                    // Failure replies exactly as success does, with {"result": code}, so the page
                    // can tell outcomes apart only by code; the result JSON is dropped either way.
                    onSuccess(code, result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
