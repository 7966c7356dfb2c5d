/*
 * Lazily created singleton that builds the user-location API URL by appending a fixed path to its
 * base URL.
 */
package com.bytedance.bdp.appbase.api.impl;

import com.bytedance.bdp.appbase.api.AppApiUrlConfig;

public class UserLocationUrlHolder {
    private static volatile UserLocationUrlHolder instance;
    private String baseUrl = "https://api.example";

    public static UserLocationUrlHolder getInstance() {
        // Double-checked locking: the volatile field lets a thread that sees a non-null instance
        // skip the lock, and the second null check stops two threads from both constructing one.
        if (instance == null) {
            // The lock is the AppApiUrlConfig class object, so this shares a monitor with any
            // other code synchronizing on that class.
            synchronized (AppApiUrlConfig.class) {
                if (instance == null) {
                    instance = new UserLocationUrlHolder();
                }
            }
        }
        return instance;
    }

    private UserLocationUrlHolder() {
    }

    public String getUserLocationApiUrl() {
        return baseUrl + "/api/apps/location/user";
    }
}
