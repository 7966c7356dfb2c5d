package com.bytedance.bdp.appbase.service.protocol.platform;

/**
 * Outcome of a login to the host app that a platform login asked for.
 */
public interface HostClientLoginListener {
    /** The host login was not started: the app is (going) in the background. */
    void onLoginWhenBackground();

    void onLoginFail();
}
