/*
 * Supplies MicCompeteOperator objects, which need no dependencies, through a shared factory that
 * getInstance() returns from a nested holder class. get() goes through provide() to the static
 * create(), which constructs a new operator on each call unless a Robust patch result is returned
 * first.
 */
package com.edu.aperture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SimpleApertureFactory implements dagger.internal.Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public MicCompeteOperator provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 85);
    if (proxy.isSupported) {
      return (MicCompeteOperator) proxy.result;
    }
    return create();
  }

  public static SimpleApertureFactory getInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 86);
    if (proxy.isSupported) {
      return (SimpleApertureFactory) proxy.result;
    }
    return InstanceHolder.instance;
  }

  public static MicCompeteOperator create() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 87);
    if (proxy.isSupported) {
      return (MicCompeteOperator) proxy.result;
    }
    return new MicCompeteOperator();
  }

  /**
   * Initialized when getInstance() first touches this class, so the held factory is created once,
   * on first use.
   */
  private static final class InstanceHolder {
    private static final SimpleApertureFactory instance = new SimpleApertureFactory();
  }
}
