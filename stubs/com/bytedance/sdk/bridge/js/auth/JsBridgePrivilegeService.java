// Stand-in for the JS bridge SDK's privilege service, which the host implements: the privilege
// ("public", "protected" or "private") that the page at url holds.
package com.bytedance.sdk.bridge.js.auth;

public interface JsBridgePrivilegeService {
    String getPrivilege(String url);
}
