/*
 * Supplies new LivePlayStatusHandler objects to Dagger. The factory has no dependencies, so
 * create() returns one shared holder instance, while provide() and get() build a fresh handler
 * through newInstance() on each call, unless the Robust hook returns a patched result first.
 */
package com.edu.classroom.playback.onseekhandle;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LivePlayStatusHandler_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Lazy holder: the shared factory is created on the first create() call, and JVM class
   * initialisation guarantees it is created once.
   */
  private static final class InstanceHolder {
    private static final LivePlayStatusHandler_Factory INSTANCE = new LivePlayStatusHandler_Factory();
  }

  @Override
  public Object get() {
    return provide();
  }

  public LivePlayStatusHandler provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7907);
    if (result.isSupported) {
      return (LivePlayStatusHandler) result.result;
    }
    return newInstance();
  }

  public static LivePlayStatusHandler_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7908);
    if (result.isSupported) {
      return (LivePlayStatusHandler_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so a handler can be built without a factory instance.
   */
  public static LivePlayStatusHandler newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7909);
    if (result.isSupported) {
      return (LivePlayStatusHandler) result.result;
    }
    return new LivePlayStatusHandler();
  }
}
