// Stand-in for the sign-in token SDK's entry (named com.ss.android.token.d_2 by its caller): keeps its
// settings. The token service is not rebuilt.
package com.ss.android.token;

import android.content.Context;

public final class d_2 {
    private static volatile b_2 settings;

    private d_2() {}

    public static void a(Context context, b_2 config) {
        settings = config;
    }
}
