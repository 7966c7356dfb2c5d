// Stand-in for the JS bridge SDK's filter of page calls.
package com.bytedance.sdk.bridge.js.delegate;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

public interface JsCallFilter {
    boolean accept(String url, BridgeMethodInfo method);
}
