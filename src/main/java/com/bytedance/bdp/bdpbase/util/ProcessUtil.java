package com.bytedance.bdp.bdpbase.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process helpers of the platform.
 */
public class ProcessUtil {

    /** Whether a process of this app with the given name is running now. */
    public static boolean checkProcessExist(Context context, String processName) {
        if (context == null || processName == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
