/*
 * Reports the time elapsed since LoadTimer's refresh start as the refresh duration; unlike the
 * preload handler, it marks nothing in LoadTimer first.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.EventReporter;
import com.bytedance.bdturing.LoadTimer;

public class RefreshFinishHandler implements BridgeHandler {

    private String action = "bytedcert.refreshVerifyViewFinish";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        EventReporter.onRefreshFinish(System.currentTimeMillis() - LoadTimer.getInstance().getRefreshStartTime());
        return null;
    }
}
