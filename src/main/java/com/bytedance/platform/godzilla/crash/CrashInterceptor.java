/*
 * Returning true marks the crash handled; CrashHandler then asks no further interceptors.
 */
package com.bytedance.platform.godzilla.crash;

public interface CrashInterceptor {
    boolean tryHandle(Thread thread, Throwable e) throws Throwable;
}
