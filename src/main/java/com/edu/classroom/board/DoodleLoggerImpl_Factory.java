/*
 * Supplies DoodleLoggerImpl objects, which take no dependencies, so one factory instance is shared
 * through a holder class and handed out by getInstance. get() still builds a new logger on each
 * call via newDoodleLoggerImpl, after the PatchProxy check.
 */
package com.edu.classroom.board;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DoodleLoggerImpl_Factory implements Factory<DoodleLoggerImpl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The JVM initializes this holder only on its first use in getInstance, so INSTANCE is created
   * once and lazily, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final DoodleLoggerImpl_Factory INSTANCE = new DoodleLoggerImpl_Factory();
  }

  @Override
  public DoodleLoggerImpl get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3059);
    if (result.isSupported) {
      return (DoodleLoggerImpl) result.result;
    }
    return newDoodleLoggerImpl();
  }

  public static DoodleLoggerImpl_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3060);
    if (result.isSupported) {
      return (DoodleLoggerImpl_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static DoodleLoggerImpl newDoodleLoggerImpl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3061);
    if (result.isSupported) {
      return (DoodleLoggerImpl) result.result;
    }
    return new DoodleLoggerImpl();
  }
}
