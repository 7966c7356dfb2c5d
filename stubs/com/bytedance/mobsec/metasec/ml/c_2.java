// Stand-in for the security SDK's entry (named com.bytedance.mobsec.metasec.ml.c_2 by its caller): one
// manager per app id, set up from a config, its device and install ids set later. No security checks run.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c_2 {
    private static final Map<String, Manager> MANAGERS = new ConcurrentHashMap<>();

    private c_2() {}

    public static void a(Context context, a_2 config) {
        Manager manager = new Manager();
        manager.deviceId = config.deviceId;
        manager.installId = config.installId;
        MANAGERS.put(config.aid, manager);
    }

    /** The manager set up for aid; null before its set-up. */
    public static Manager a(String aid) {
        return MANAGERS.get(aid);
    }

    public static final class Manager {
        public volatile String deviceId;
        public volatile String installId;

        public void a(String deviceId) {
            this.deviceId = deviceId;
        }

        public void b(String installId) {
            this.installId = installId;
        }
    }
}
