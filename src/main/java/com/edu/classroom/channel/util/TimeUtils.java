/*
 * Supplies wall-clock milliseconds for channel timing. A supported patch result replaces
 * System.currentTimeMillis, so every caller's timings follow it.
 */
package com.edu.classroom.channel.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeUtils {

    public static ChangeQuickRedirect patchRedirect;

    public static long currentTimeMillis() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, TimeUtils.patchRedirect, true, 3693);
        return proxyResult.isSupported ? (Long) proxyResult.result : System.currentTimeMillis();
    }
}
