// Stand-in for the JS bridge SDK's callback: where a bridge method sends its result to the page.
package com.bytedance.sdk.bridge.model;

public interface BridgeCallback {
    void callback(BridgeResult result);
}
