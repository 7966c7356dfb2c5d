/*
 * Tells the bridge context the page has ended, then dispatches the page's log array under code 6.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.ErrorLogger;
import com.bytedance.bdturing.TaskDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageEndHandler implements BridgeHandler {

    private String action = "bytedcert.pageEnd";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        // Runs before any parsing, so the context hears of the page end even when the data is
        // malformed.
        context.onPageEnd();
        JSONArray logData = null;
        try {
            // When "log" is absent, optJSONObject returns null and the chained call throws
            // NullPointerException; either caught error leaves logData null, and that null is
            // still dispatched.
            logData = new JSONObject(message.data).optJSONObject("log").optJSONArray("data");
        } catch (JSONException e) {
            ErrorLogger.log(e);
        } catch (NullPointerException e) {
            ErrorLogger.log(e);
        }
        TaskDispatcher.getInstance().sendMessage(6, logData);
        return null;
    }
}
