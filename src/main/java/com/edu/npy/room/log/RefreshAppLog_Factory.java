/*
 * Supplies RefreshAppLog objects to Dagger without any dependencies. get() calls provide(), and
 * provide() checks PatchProxy for a Robust patch before falling back to the static newInstance.
 */
package com.edu.npy.room.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RefreshAppLog_Factory implements Factory<RefreshAppLog> {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public RefreshAppLog get() {
    // No patch check of its own; provide() performs it.
    return provide();
  }

  public RefreshAppLog provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15667);
    if (proxy.isSupported) {
      return (RefreshAppLog) proxy.result;
    }
    return newInstance();
  }

  public static RefreshAppLog newInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15669);
    if (proxy.isSupported) {
      return (RefreshAppLog) proxy.result;
    }
    // The constructor takes no arguments, so each call that no patch intercepts yields a new
    // RefreshAppLog.
    return new RefreshAppLog();
  }

  private static final class InstanceHolder {
    private static final RefreshAppLog_Factory INSTANCE = new RefreshAppLog_Factory();
  }
}
