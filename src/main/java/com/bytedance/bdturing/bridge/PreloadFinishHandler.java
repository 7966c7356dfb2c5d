/*
 * Marks preload as finished and reports its duration in milliseconds from LoadTimer's recorded
 * start; a start of 1000 and a current time of 1350 report 350.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.EventReporter;
import com.bytedance.bdturing.LoadTimer;

public class PreloadFinishHandler implements BridgeHandler {

    private String action = "bytedcert.preLoadVerifyFinish";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        LoadTimer.getInstance().markPreloadFinish();
        EventReporter.onPreloadFinish(System.currentTimeMillis() - LoadTimer.getInstance().getPreloadStartTime());
        return null;
    }
}
