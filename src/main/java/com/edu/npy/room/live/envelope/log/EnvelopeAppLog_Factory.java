/*
 * Supplies new EnvelopeAppLog objects to Dagger from one shared, stateless factory: create()
 * returns the holder's instance and get() defers to newInstance(), which calls the no-argument
 * constructor. Each method first asks PatchProxy for a replacement and returns that result instead
 * when isSupported is set.
 */
package com.edu.npy.room.live.envelope.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EnvelopeAppLog_Factory implements Factory<EnvelopeAppLog> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public EnvelopeAppLog get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14964);
    if (proxyResult.isSupported) {
      return (EnvelopeAppLog) proxyResult.result;
    }
    return newInstance();
  }

  public static EnvelopeAppLog_Factory create() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14965);
    if (proxyResult.isSupported) {
      return (EnvelopeAppLog_Factory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static EnvelopeAppLog newInstance() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14966);
    if (proxyResult.isSupported) {
      return (EnvelopeAppLog) proxyResult.result;
    }
    return new EnvelopeAppLog();
  }

  /**
   * Java initializes this holder only when create() first reads INSTANCE, so the factory is built
   * once, on demand, and then reused.
   */
  private static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final EnvelopeAppLog_Factory INSTANCE = new EnvelopeAppLog_Factory();
  }
}
