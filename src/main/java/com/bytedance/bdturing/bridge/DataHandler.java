/*
 * Bridge handler that forwards the whole incoming message to TaskDispatcher under code 4 and
 * returns null, leaving any reply to the dispatched task.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.TaskDispatcher;

public class DataHandler implements BridgeHandler {

    private String action = "bytedcert.getData";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        TaskDispatcher.getInstance().sendMessage(4, message);
        return null;
    }
}
