// Stand-in for the crash SDK's callback on a caught crash.
package com.bytedance.crash;

public interface ICrashCallback {
    void onCrash(CrashType type, String message, Thread thread);
}
