package com.ss.android.common.applog;

import android.content.Context;

/** The user-profile upload's check: ids and URL when the app log can send one. */
public final class UserProfileHelper {
    private UserProfileHelper() {
    }

    public interface UserProfileCheckCallback {
        void onCheckSuccess(String appId, Context context, String deviceId, String userProfileUrl);

        void onCheckFail();
    }
}
