/*
 * When the web page signals readiness, sends it the current session's verify data, if there is
 * any.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BdturingSdk;
import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.VerifySession;
import com.bytedance.bdturing.verify.view.VerifyDataView;
import com.bytedance.bdturing.verify.view.VerifyViewBase;

import org.json.JSONObject;

public class ReadyViewHandler implements BridgeHandler {

    private String action = "bytedcert.readyView";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        VerifySession session = BdturingSdk.getInstance().getVerifySession();
        // With no active session there is nothing to send, so the handler returns quietly.
        if (session == null) {
            return null;
        }

        VerifyViewBase viewBase = session.getVerifyView();
        // Only a VerifyDataView carries data, so other view types and a null result send nothing.
        // The payload goes through session.postMessage with "bytedcert.verifyData" as both its
        // name and its last argument.
        if (viewBase instanceof VerifyDataView) {
            JSONObject verifyData = ((VerifyDataView) viewBase).getVerifyData();
            if (verifyData != null) {
                session.postMessage(BridgeMessage.create(1, "bytedcert.verifyData", "call", verifyData, "bytedcert.verifyData"));
            }
        }

        return null;
    }
}
