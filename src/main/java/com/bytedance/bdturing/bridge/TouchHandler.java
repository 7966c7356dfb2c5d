/*
 * Forwards the whole message to TaskDispatcher under code 9 and returns null, so any reply comes
 * from the dispatched task.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.TaskDispatcher;

public class TouchHandler implements BridgeHandler {

    private String action = "bytedcert.getTouch";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        TaskDispatcher.getInstance().sendMessage(9, message);
        return null;
    }
}
