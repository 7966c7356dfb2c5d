package com.bytedance.frankie.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The name of the current process, from the running processes the system reports.
 */
public class ProcessUtils {
    /** Null when the system lists no process with this pid. */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
