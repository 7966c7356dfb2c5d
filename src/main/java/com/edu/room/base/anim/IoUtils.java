package com.edu.room.base.anim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class IoUtils
{
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Does nothing for null. Any Throwable from close is printed and swallowed, so callers never see
   * close failures.
   */
  public static void closeQuietly(Closeable paramCloseable)
  {
    if (PatchProxy.proxy(new Object[] { paramCloseable }, null, quickRedirect, true, 16531).isSupported) {
      return;
    }
    if (paramCloseable != null)
    {
      try
      {
        paramCloseable.close();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
}
