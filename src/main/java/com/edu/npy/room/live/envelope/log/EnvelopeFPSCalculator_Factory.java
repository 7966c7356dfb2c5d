/*
 * Gives Dagger a fresh EnvelopeFPSCalculator on every get() call, through newInstance() and the
 * calculator's no-argument constructor, while create() yields one shared factory held in a nested
 * holder class. Before running its own body, each method lets PatchProxy supply a replacement and
 * returns that result when isSupported is true.
 */
package com.edu.npy.room.live.envelope.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EnvelopeFPSCalculator_Factory implements Factory<EnvelopeFPSCalculator> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public EnvelopeFPSCalculator get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14972);
    if (proxyResult.isSupported) {
      return (EnvelopeFPSCalculator) proxyResult.result;
    }
    // Routing through newInstance() means a replacement installed for newInstance() also changes
    // what get() returns, unless get() itself is replaced.
    return newInstance();
  }

  public static EnvelopeFPSCalculator_Factory create() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14973);
    if (proxyResult.isSupported) {
      return (EnvelopeFPSCalculator_Factory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static EnvelopeFPSCalculator newInstance() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14974);
    if (proxyResult.isSupported) {
      return (EnvelopeFPSCalculator) proxyResult.result;
    }
    return new EnvelopeFPSCalculator();
  }

  private static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final EnvelopeFPSCalculator_Factory INSTANCE = new EnvelopeFPSCalculator_Factory();
  }
}
