/*
 * Finds the name of the current process and tells whether it is the app's main process.
 * isMainProcess() relies on getProcessName(), which returns a cached name when one exists.
 * Otherwise it looks up the running process matching its pid through ActivityManager and, failing
 * that, reads /proc/<pid>/cmdline. The result is stored in a static field shared by all callers.
 */
package com.edu.room.base.anim;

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

public class ProcessUtils
{
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Static cache; null or empty means the name is not yet known, so a failed lookup is retried on
   * the next call.
   */
  private static String cachedProcessName;

  public static boolean isMainProcess(Context context)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, quickRedirect, true, 16565);
    if (proxyResult.isSupported)
      return (Boolean)proxyResult.result;
    String processName = getProcessName(context);
    // Secondary processes are named like package:suffix, so any colon marks a process that is not
    // the main one.
    if ((processName != null) && (processName.contains(":"))) {
      return false;
    }
    return (processName != null) && (processName.equals(context.getPackageName()));
  }

  public static String getProcessName(Context context)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, quickRedirect, true, 16567);
    if (proxyResult.isSupported)
      return (String)proxyResult.result;
    String cachedName = cachedProcessName;
    if (!StringUtils.isEmpty(cachedName))
    {
      return cachedName;
    }
    try
    {
      int pid = android.os.Process.myPid();
      // A missing service or a null process list throws inside the try and falls through to the
      // /proc read.
      for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses())
      {
        if (processInfo.pid != pid)
          continue;
        if (Logger.debug())
          Logger.d("Process", "processName = " + processInfo.processName);
        cachedProcessName = processInfo.processName;
        return cachedProcessName;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // fall back to the kernel's view of the process command line
    cachedProcessName = readProcessNameFromProc();
    return cachedProcessName;
  }

  private static String readProcessNameFromProc()
  {
    BufferedReader reader = null;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 16568);
    if (proxyResult.isSupported)
      return (String)proxyResult.result;
    String processName;
    try
    {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
      StringBuilder builder = new StringBuilder();
      while (true)
      {
        int ch = reader.read();
        // Stops at the first NUL byte or at the end of the stream, so only the first command-line
        // argument is collected; ISO-8859-1 maps each byte to one char.
        if (ch <= 0)
          break;
        builder.append((char)ch);
      }
      if (Logger.debug()) {
        Logger.d("Process", "get processName = " + builder.toString());
      }
      processName = builder.toString();
    }
    catch (Throwable t)
    {
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (Exception ignored)
        {
          // ignored, the name could not be read anyway
        }
      }
      // Returning null leaves the cache empty, so getProcessName() tries again next time.
      return null;
    }
    try
    {
      reader.close();
    }
    catch (Exception ignored)
    {
      // ignored, the name was already read
    }
    return processName;
  }
}
