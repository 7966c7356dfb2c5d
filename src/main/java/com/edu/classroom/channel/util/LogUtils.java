/*
 * Routes channel log lines to the shared key log at debug level, unless a supported patch redirect
 * takes over the call.
 */
package com.edu.classroom.channel.util;

import com.edu.classroom.base.log.KeyLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtils {

    public static ChangeQuickRedirect patchRedirect;

    public static void log(String tag, String msg) {
        if (!PatchProxy
                .proxy(new Object[]{tag, msg}, null, LogUtils.patchRedirect, true, 3692)
                .isSupported) {
            KeyLogUtil.d(tag, msg);
        }
    }
}
