package com.bytedance.bdturing;

import android.app.Activity;

import com.bytedance.bdturing.verify.view.VerifyViewBase;

/**
 * The captcha SDK's entry. Plain stand-in: keeps the app's config and the verification under way;
 * shows no captcha page, so a verification asked for fails at once.
 */
public final class BdturingSdk {
    private static final BdturingSdk INSTANCE = new BdturingSdk();
    private volatile BdTuringConfig config = new BdTuringConfig();
    private volatile VerifySession verifySession;

    public static BdturingSdk getInstance() {
        return INSTANCE;
    }

    public BdturingSdk init(BdTuringConfig config) {
        this.config = config;
        return this;
    }

    public BdTuringConfig getConfig() {
        return config;
    }

    public VerifySession getVerifySession() {
        return verifySession;
    }

    public void setVerifySession(VerifySession session) {
        this.verifySession = session;
    }

    public void showVerifyView(Activity activity, VerifyViewBase verifyView, VerifyCallback callback) {
        callback.onFail(-1, null);
    }
}
