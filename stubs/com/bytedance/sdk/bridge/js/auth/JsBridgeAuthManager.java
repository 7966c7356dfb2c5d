// Stand-in for the JS bridge SDK's holder of the host's privilege service.
package com.bytedance.sdk.bridge.js.auth;

public class JsBridgeAuthManager {
    private static volatile JsBridgePrivilegeService privilegeService;

    public static void setPrivilegeService(JsBridgePrivilegeService service) {
        privilegeService = service;
    }

    public static JsBridgePrivilegeService getPrivilegeService() {
        return privilegeService;
    }
}
