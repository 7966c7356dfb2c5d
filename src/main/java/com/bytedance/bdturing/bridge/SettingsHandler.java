/*
 * Looks up the SDK config's settings for the message's key and answers that same message through
 * its callback with code 1, passing the result on unchanged.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BdturingSdk;
import com.bytedance.bdturing.BridgeContext;

public class SettingsHandler implements BridgeHandler {

    private String action = "bytedcert.getSettings";

    @Override
    public String handle(BridgeContext context, BridgeMessage message) {
        String settings = BdturingSdk.getInstance().getConfig().getSettings(message.getKey());
        message.callback(1, settings);
        return null;
    }
}
