package com.edu.room.base.anim;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RapidClickGuard
{
  public static ChangeQuickRedirect quickRedirect;
  private static long lastCallTime;

  /**
   * True only when more than 500 ms of uptime have passed since the previous call. Every call
   * resets the timer, even a rejected one.
   */
  public static boolean allowClick()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 16562);
    if (localPatchProxyResult.isSupported)
      return (Boolean)localPatchProxyResult.result;
    long l1 = SystemClock.uptimeMillis();
    long l2 = l1 - lastCallTime;
    lastCallTime = l1;
    return l2 > 500L;
  }
}
