/*
 * Supplies HandupAppLog instances to Dagger through its no-argument constructor. get() defers to
 * provide(), which checks PatchProxy before calling the static newInstance.
 */
package com.edu.npy.room.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HandupAppLog_Factory implements Factory<HandupAppLog> {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public HandupAppLog get() {
    // Routing through provide() means a patch on provide also changes what get() returns.
    return provide();
  }

  public HandupAppLog provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15629);
    if (proxy.isSupported) {
      return (HandupAppLog) proxy.result;
    }
    return newInstance();
  }

  public static HandupAppLog newInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15631);
    if (proxy.isSupported) {
      return (HandupAppLog) proxy.result;
    }
    // Nothing is injected, so an unpatched call returns a new object each time.
    return new HandupAppLog();
  }

  private static final class InstanceHolder {
    private static final HandupAppLog_Factory INSTANCE = new HandupAppLog_Factory();
  }
}
