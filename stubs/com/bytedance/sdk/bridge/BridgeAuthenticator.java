// Stand-in for the JS bridge SDK's authenticator interface: whether the page at url may call method.
package com.bytedance.sdk.bridge;

public interface BridgeAuthenticator {
    boolean auth(String url, BridgeMethodInfo method);
}
