/*
 * Reads integers "w" and "h" from the message's JSON data and passes them to the bridge context as
 * the dialog size.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogSizeHandler implements BridgeHandler {

    private String action = "bytedcert.dialogSize";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        try {
            JSONObject dataJson = new JSONObject(message.data);
            // getInt throws if either key is missing or not numeric, so the size is set only when
            // both parse; otherwise the error is logged and the size stays as it was.
            int width = dataJson.getInt("w");
            int height = dataJson.getInt("h");
            context.setDialogSize(width, height);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
