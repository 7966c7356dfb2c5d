// Stand-in for the APM SDK's SharedPreferencesHelper: hands out the app's private preferences
// file of the given name.
package com.bytedance.apm.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    private SharedPreferencesHelper() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
