/*
 * Hands out ValidStreamManagerImpl objects, which need no dependencies, through a shared factory
 * that getInstance() returns from a nested holder class. get() goes through provide() to the
 * static create(), which constructs a fresh object on each call unless a Robust patch supplies the
 * result.
 */
package com.edu.aperture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DefaultApertureProvider implements dagger.internal.Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public ValidStreamManagerImpl provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 304);
    if (proxy.isSupported) {
      return (ValidStreamManagerImpl) proxy.result;
    }
    return create();
  }

  public static DefaultApertureProvider getInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 305);
    if (proxy.isSupported) {
      return (DefaultApertureProvider) proxy.result;
    }
    return InstanceHolder.instance;
  }

  public static ValidStreamManagerImpl create() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 306);
    if (proxy.isSupported) {
      return (ValidStreamManagerImpl) proxy.result;
    }
    return new ValidStreamManagerImpl();
  }

  /**
   * The JVM initializes this holder only when getInstance() first reads it, so the factory it
   * holds is created once, on demand.
   */
  private static final class InstanceHolder {
    private static final DefaultApertureProvider instance = new DefaultApertureProvider();
  }
}
