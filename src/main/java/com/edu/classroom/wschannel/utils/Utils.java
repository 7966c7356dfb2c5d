/*
 * Works out the name of the running process and whether a name belongs to the app's main process.
 * getProcessName first matches this pid in ActivityManager's running-process list, and otherwise
 * reads /proc/<pid>/cmdline. It keeps the result in the static processName so that later calls
 * skip the lookup. isMainProcess judges a given name against the package name. Each method first
 * lets a PatchProxy redirect supply the result when one is installed.
 */
package com.edu.classroom.wschannel.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last resolved name. It can be null after a failed /proc read, in which case the next
     * getProcessName call runs the lookup again.
     */
    private static String processName;

    /**
     * A name containing a colon, such as pkg:push, is never main. Otherwise the name is main only
     * when it equals the package name exactly, so null gives false.
     */
    public static boolean isMainProcess(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, (Object) null, changeQuickRedirect, true, 10007);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (str != null && str.contains(":")) {
            return false;
        }
        if (str == null || !str.equals(context.getPackageName())) {
            return false;
        }
        return true;
    }

    public static String getProcessName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 10008);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // reuse the cached name once it has been resolved
        String cachedName = processName;
        if (!StringUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        try {
            int myPid = android.os.Process.myPid();
            // Any exception here, or finding no entry with this pid, falls through to the /proc
            // read.
            for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                if (info.pid == myPid) {
                    if (Logger.debug()) {
                        Logger.d("Process", "processName = " + info.processName);
                    }
                    processName = info.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback result is cached even when it is null.
        processName = readProcessNameFromProc();
        return processName;
    }

    private static String readProcessNameFromProc() {
        BufferedReader reader = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10009);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String name;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the command-line bytes come
            // through unchanged.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            // cmdline is NUL-terminated; stop at the first NUL or end of stream
            while (true) {
                int read = reader.read();
                // read returns -1 at end of stream and 0 at a NUL byte. For example, the bytes
                // pkg:push followed by NUL yield pkg:push.
                if (read <= 0) {
                    break;
                }
                builder.append((char) read);
            }
            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + builder.toString());
            }
            name = builder.toString();
        } catch (Throwable th) {
            // On any failure the reader, if it was opened, is closed and null is returned;
            // getProcessName then stores that null.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        try {
            reader.close();
        } catch (Exception ignored) {
        }
        return name;
    }
}
