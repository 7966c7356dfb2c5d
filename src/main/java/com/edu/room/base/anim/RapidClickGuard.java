/*
 * Limits the rate of clicks using one static timestamp shared by all callers.
 */
package com.edu.room.base.anim;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RapidClickGuard
{
  public static ChangeQuickRedirect quickRedirect;
  private static long lastCallTime;

  public static boolean allowClick()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 16562);
    if (proxyResult.isSupported)
      return (Boolean)proxyResult.result;
    long now = SystemClock.uptimeMillis();
    long elapsed = now - lastCallTime;
    // The timestamp is stored even when a click is refused, so gaps must exceed 500 ms: calls at
    // 1000, 1300 and 1700 ms give gaps of 300 and 400 ms, and both are refused.
    lastCallTime = now;
    return elapsed > 500L;
  }
}
