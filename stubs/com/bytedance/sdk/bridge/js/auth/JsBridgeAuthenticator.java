// Stand-in for the JS bridge SDK's page authenticator: public methods pass; any other needs the
// strategy to grant the page the method's privilege.
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.sdk.bridge.BridgeAuthenticator;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.auth.AuthStrategy;

public class JsBridgeAuthenticator implements BridgeAuthenticator {
    private static final JsBridgeAuthenticator INSTANCE = new JsBridgeAuthenticator();
    private volatile AuthStrategy strategy;

    public static JsBridgeAuthenticator getInstance() {
        return INSTANCE;
    }

    public JsBridgeAuthenticator setStrategy(AuthStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    @Override
    public boolean auth(String url, BridgeMethodInfo method) {
        if ("public".equals(method.privilege)) return true;
        AuthStrategy s = strategy;
        return s != null && s.hasPrivilege(url, method.privilege);
    }
}
