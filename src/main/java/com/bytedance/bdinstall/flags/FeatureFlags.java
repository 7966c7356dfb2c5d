/*
 * A single feature switch that is hard-wired off: isEnabled returns false.
 */
package com.bytedance.bdinstall.flags;

public class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
