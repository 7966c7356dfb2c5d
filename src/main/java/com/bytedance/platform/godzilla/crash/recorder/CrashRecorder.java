/*
 * Plugin whose tryHandle turns an uncaught exception into a CrashPortrait and passes it to the
 * app's Callback. It returns false every time, so it reports the exception but never claims it as
 * handled.
 */
package com.bytedance.platform.godzilla.crash.recorder;

import android.content.Context;
import android.os.Build;

import com.bytedance.platform.godzilla.crash.CrashPortrait;
import com.bytedance.platform.godzilla.plugin.BasePlugin;

/**
 * Godzilla plugin that records each uncaught exception as a crash portrait (thread, throwing
 * method, message, app version) and hands it to the app's callback; it never handles the crash.
 */
public class CrashRecorder extends BasePlugin {
    public interface Callback {
        int getUpdateVersionCode();

        String getVersionName();

        java.util.List<CrashPortrait> getCrashPortraits();

        void onCrashPortrait(CrashPortrait portrait);
    }

    private final Callback callback;
    private final Context context;

    public CrashRecorder(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public String getName() {
        return "CrashRecorder";
    }

    @Override
    public boolean tryHandle(Thread thread, Throwable e) {
        CrashPortrait portrait = new CrashPortrait();
        // A null context or thread leaves the matching field null instead of failing. The
        // throwable e must not be null.
        portrait.processName = context == null ? null : context.getPackageName();
        portrait.appVersion = callback.getVersionName();
        portrait.updateVersion = callback.getUpdateVersionCode();
        portrait.osVersion = Build.VERSION.SDK_INT;
        portrait.threadName = thread == null ? null : thread.getName();
        portrait.throwableClassName = e.getClass().getName();
        portrait.detailMessage = e.getMessage();
        // The top frame names the throwing class and method. An empty trace leaves both fields
        // unset.
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length > 0) {
            portrait.clazzName = trace[0].getClassName();
            portrait.methodName = trace[0].getMethodName();
        }
        // This runs on the crashing thread, so the callback finishes before the crash handler gets
        // false back.
        callback.onCrashPortrait(portrait);
        return false;
    }
}
