package com.bytedance.mpaas.util;

import com.bytedance.mpaas.app.MpaasApplication;

/**
 * The mPaaS frame's run-time switches, read from the running application.
 */
public final class MpaasConfig {
    public static final MpaasConfig INSTANCE = new MpaasConfig();

    private MpaasConfig() {
    }

    /** True in a debuggable build of the app. */
    public boolean isDebug() {
        return MpaasUtils.isDebuggable(MpaasApplication.getContext());
    }
}
