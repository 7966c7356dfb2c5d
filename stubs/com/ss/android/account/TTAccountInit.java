// Stand-in for the account SDK's set-up entry (com.ss.android.account; overloads named a by their caller):
// keeps what the app hands it. Sign-in itself is the account SDK stand-in's (com.bytedance.sdk.account.api).
package com.ss.android.account;

import com.ss.android.IAccountDependency;
import com.bytedance.sdk.account.l.d_2;

public final class TTAccountInit {
    private static volatile IAccountDependency config;
    private static volatile d_2 switchHook;

    private TTAccountInit() {}

    public static void a(IAccountDependency dependency) {
        config = dependency;
    }

    public static void a(d_2 hook) {
        switchHook = hook;
    }

    public static IAccountDependency getConfig() {
        return config;
    }
}
