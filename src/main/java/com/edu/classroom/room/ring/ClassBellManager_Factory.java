/*
 * Dagger factory for ClassBellManager, which needs no dependencies. create hands out one shared
 * factory instance, and get returns a new ClassBellManager on each call through newInstance. Every
 * method consults PatchProxy first, and the patch result wins when isSupported is true.
 */
package com.edu.classroom.room.ring;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClassBellManager_Factory implements Factory<ClassBellManager> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public ClassBellManager get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8352);
    if (result.isSupported) {
      return (ClassBellManager) result.result;
    }
    return newInstance();
  }

  public static ClassBellManager_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8353);
    if (result.isSupported) {
      return (ClassBellManager_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static ClassBellManager newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8354);
    if (result.isSupported) {
      return (ClassBellManager) result.result;
    }
    return new ClassBellManager();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and
   * class initialization runs that construction exactly once.
   */
  private static final class InstanceHolder {
    private static final ClassBellManager_Factory INSTANCE = new ClassBellManager_Factory();
  }
}
