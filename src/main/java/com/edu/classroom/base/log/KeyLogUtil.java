/*
 * Sends log messages to Logger and, unless the classroom log config disables it, also to ALog. The
 * int type picks the level method. Both public d overloads pass type 5, which falls to the default
 * branch and logs at debug level. The one-argument d uses the tag "KeyLog".
 */
package com.edu.classroom.base.log;

import com.bytedance.common.utility.Logger;
import com.edu.classroom.base.config.ClassroomConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Writes key logs to Logger and, unless turned off in the classroom config, to ALog.
 */
public class KeyLogUtil {

  public static ChangeQuickRedirect patchRedirect;

  public static void d(String msg) {
    if (PatchProxy.proxy(new Object[] { msg }, null, patchRedirect, true, 1290).isSupported) {
      return;
    }
    log("KeyLog", msg, 5);
  }

  public static void d(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, patchRedirect, true, 1292).isSupported) {
      return;
    }
    log(tag, msg, 5);
  }

  /**
   * Retained only in source, so it marks which int values log accepts for tools and is gone at run
   * time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LogType {

  }

  private static void log(String tag, String msg, @LogType int logType) {
    if (PatchProxy
        .proxy(new Object[] { tag, msg, new Integer(logType) }, null, patchRedirect, true,
            1297).isSupported) {
      return;
    }
    // The config is read on every call, so a change to the ALog switch applies from the next
    // message on.
    boolean enabled = !ClassroomConfig.getInstance().getLogConfig().isALogDisabled();
    // 1 info, 2 warn, 3 verbose, 4 error, anything else debug
    switch (logType) {
      case 1:
        Logger.i(tag, msg);
        if (enabled) {
          ALog.i(tag, msg);
        }
        break;
      case 2:
        Logger.w(tag, msg);
        if (enabled) {
          ALog.w(tag, msg);
        }
        break;
      case 3:
        Logger.v(tag, msg);
        if (enabled) {
          ALog.v(tag, msg);
        }
        break;
      case 4:
        Logger.e(tag, msg);
        if (enabled) {
          ALog.e(tag, msg);
        }
        break;
      default:
        Logger.d(tag, msg);
        if (enabled) {
          ALog.d(tag, msg);
        }
        break;
    }
  }
}
