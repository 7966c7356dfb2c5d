/*
 * Reports whether the calling thread is the main thread by comparing its Looper with the main
 * Looper, passing this check to com.uber.autodispose.android.a_2, which may use another supplier
 * instead.
 */
package com.uber.autodispose.android.a;

import android.os.Looper;

import io.reactivex.functions.BooleanSupplier;

public class a_2 {
    private static final BooleanSupplier a = () -> {
        return b();
    };

    private static boolean b() throws Exception {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean a() {
        return com.uber.autodispose.android.a_2.a(a);
    }
}
