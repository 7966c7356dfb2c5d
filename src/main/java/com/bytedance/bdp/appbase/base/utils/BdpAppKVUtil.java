/*
 * A lazily created, stateless singleton. getSharedPreferences opens the named file in MODE_PRIVATE
 * on the context it is given.
 */
package com.bytedance.bdp.appbase.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's key-value files: one private SharedPreferences file per name.
 */
public final class BdpAppKVUtil {
    /**
     * Volatile is what makes the double-checked locking in getInstance correct: another thread can
     * never see a half-built instance.
     */
    private static volatile BdpAppKVUtil instance;

    private BdpAppKVUtil() {
    }

    public static BdpAppKVUtil getInstance() {
        if (instance == null) {
            synchronized (BdpAppKVUtil.class) {
                if (instance == null) {
                    instance = new BdpAppKVUtil();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences(Context context, String name) {
        // The context must be non-null. Calls with the same name go to the same preference file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
