package com.edu.aperture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dependency-free factory held as a single shared instance. Each provide() returns a new
 * MicOrderPoller.
 */
public final class MicOrderPoller_Factory implements dagger.internal.Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public MicOrderPoller provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 211);
    if (proxy.isSupported) {
      return (MicOrderPoller) proxy.result;
    }
    return create();
  }

  public static MicOrderPoller_Factory getInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 212);
    if (proxy.isSupported) {
      return (MicOrderPoller_Factory) proxy.result;
    }
    return InstanceHolder.instance;
  }

  public static MicOrderPoller create() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 213);
    if (proxy.isSupported) {
      return (MicOrderPoller) proxy.result;
    }
    return new MicOrderPoller();
  }

  /**
   * Holder idiom: the JVM creates the instance lazily on first getInstance() and guarantees
   * thread-safe initialization.
   */
  private static final class InstanceHolder {
    private static final MicOrderPoller_Factory instance = new MicOrderPoller_Factory();
  }
}
