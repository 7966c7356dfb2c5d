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
  private static String cachedProcessName;

  /**
   * A name containing ':' marks a secondary process of the app, for example "pkg:remote". A null
   * name yields false.
   */
  public static boolean isMainProcess(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramContext }, null, quickRedirect, true, 16565);
    if (localPatchProxyResult.isSupported)
      return (Boolean)localPatchProxyResult.result;
    String str = getProcessName(paramContext);
    if ((str != null) && (str.contains(":"))) {
      return false;
    }
    return (str != null) && (str.equals(paramContext.getPackageName()));
  }

  public static String getProcessName(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramContext }, null, quickRedirect, true, 16567);
    if (localPatchProxyResult.isSupported)
      return (String)localPatchProxyResult.result;
    String str1 = cachedProcessName;
    if (!StringUtils.isEmpty(str1))
    {
      return str1;
    }
    // An exception, or no entry matching this pid, falls through to the /proc read below.
    try
    {
      int i = android.os.Process.myPid();
      // The first entry whose pid matches this process is cached and returned.
      for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : ((ActivityManager)paramContext.getSystemService("activity")).getRunningAppProcesses())
      {
        if (localRunningAppProcessInfo.pid != i)
          continue;
        if (Logger.debug())
          Logger.d("Process", "processName = " + localRunningAppProcessInfo.processName);
        cachedProcessName = localRunningAppProcessInfo.processName;
        return cachedProcessName;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // fall back to the kernel's view of the process command line
    cachedProcessName = readProcessNameFromProc();
    return cachedProcessName;
  }

  private static String readProcessNameFromProc()
  {
    BufferedReader localBufferedReader = null;
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 16568);
    if (localPatchProxyResult.isSupported)
      return (String)localPatchProxyResult.result;
    String str;
    try
    {
      // /proc/<pid>/cmdline holds arguments separated by NUL bytes. ISO-8859-1 maps each byte to
      // exactly one char.
      localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
      StringBuilder localStringBuilder = new StringBuilder();
      while (true)
      {
        int i = localBufferedReader.read();
        // Stops at the first NUL or at end of stream, so only the process name is kept.
        if (i <= 0)
          break;
        localStringBuilder.append((char)i);
      }
      if (Logger.debug()) {
        Logger.d("Process", "get processName = " + localStringBuilder.toString());
      }
      str = localStringBuilder.toString();
    }
    catch (Throwable localThrowable)
    {
      if (localBufferedReader != null)
      {
        try
        {
          localBufferedReader.close();
        }
        catch (Exception localException1)
        {
          // ignored, the name could not be read anyway
        }
      }
      // A read failure yields null, and the caller stores that null in the cache as well.
      return null;
    }
    try
    {
      localBufferedReader.close();
    }
    catch (Exception localException)
    {
      // ignored, the name was already read
    }
    return str;
  }
}
