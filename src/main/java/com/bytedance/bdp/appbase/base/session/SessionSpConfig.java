package com.bytedance.bdp.appbase.base.session;

/**
 * Names of the preference files that hold platform sessions. The session and expansion-session
 * files are named by PlatformService itself; the cookie file is the oldest place a session was kept.
 */
public final class SessionSpConfig {
    private SessionSpConfig() {
    }

    public static String getCookieSpName() {
        return "TmaCookie";
    }
}
