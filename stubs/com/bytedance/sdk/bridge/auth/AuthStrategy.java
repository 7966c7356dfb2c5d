// Stand-in for the JS bridge SDK's auth strategy: whether the page at url holds privilege.
package com.bytedance.sdk.bridge.auth;

public interface AuthStrategy {
    boolean hasPrivilege(String url, String privilege);
}
