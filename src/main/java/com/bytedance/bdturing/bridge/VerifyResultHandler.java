/*
 * Pulls the verification outcome fields from the message and hands them to the bridge context.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResultHandler implements BridgeHandler {

    private String action = "bytedcert.verifyResult";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        // If parsing fails, onVerifyResult still runs and receives these defaults: a result of 0
        // and null strings.
        int resultCode = 0;
        String type = null;
        String token = null;
        String mobile = null;
        String mode = null;
        try {
            JSONObject dataJson = new JSONObject(message.data);
            // Once the data parses, an absent field gives 0 or an empty string instead of null, so
            // "missing" can reach the context in two different shapes.
            resultCode = dataJson.optInt("result");
            mode = dataJson.optString("mode");
            type = dataJson.optString("type");
            token = dataJson.optString("token");
            mobile = dataJson.optString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.onVerifyResult(resultCode, mode, type, token, mobile);
        return null;
    }
}
