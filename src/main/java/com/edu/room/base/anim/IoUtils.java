/*
 * Closes a Closeable and swallows any failure after printing its stack trace, so a close error in
 * a finally block cannot hide an earlier exception; null is ignored.
 */
package com.edu.room.base.anim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class IoUtils
{
  public static ChangeQuickRedirect quickRedirect;

  public static void closeQuietly(Closeable closeable)
  {
    if (PatchProxy.proxy(new Object[] { closeable }, null, quickRedirect, true, 16531).isSupported) {
      return;
    }
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (Throwable throwable)
      {
        throwable.printStackTrace();
      }
    }
  }
}
