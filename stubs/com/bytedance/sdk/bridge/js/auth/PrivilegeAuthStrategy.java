// Stand-in for the JS bridge SDK's default auth strategy: a page holds a privilege when the host's
// privilege service gives its url that level or a higher one (public < protected < private);
// without a service every page is public.
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.sdk.bridge.auth.AuthStrategy;

import java.util.Arrays;
import java.util.List;

public class PrivilegeAuthStrategy implements AuthStrategy {
    private static final PrivilegeAuthStrategy INSTANCE = new PrivilegeAuthStrategy();
    private static final List<String> LEVELS = Arrays.asList("public", "protected", "private");

    public static PrivilegeAuthStrategy getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean hasPrivilege(String url, String privilege) {
        JsBridgePrivilegeService service = JsBridgeAuthManager.getPrivilegeService();
        String held = service == null ? "public" : service.getPrivilege(url);
        return LEVELS.indexOf(held) >= LEVELS.indexOf(privilege);
    }
}
