// Stand-in for the ByteAudio engine SDK's ContextUtils: keeps the application context it is given.
package com.bytedance.bae.base;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
