/*
 * Supplies HandUpRepoImpl objects through the Dagger Factory interface. The repository needs no
 * dependencies, so one shared factory instance, reached through getInstance(), is enough. get()
 * and createInstance() each produce a new repository by way of newInstance(), and each public
 * method offers the call to the Robust PatchProxy before running its own body.
 */
package com.edu.classroom.tools.handup.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HandUpRepoImpl_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createInstance();
  }

  /**
   * Without a patch, each call yields a separate repository; sharing, if any, must come from the
   * caller's scoping.
   */
  public HandUpRepoImpl createInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9569);
    return _tmp.isSupported ? (HandUpRepoImpl) _tmp.result : newInstance();
  }

  public static HandUpRepoImpl_Factory getInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9570);
    // The holder class is loaded on first access, so the shared factory is built lazily, and JVM
    // class initialization makes that creation happen once even across threads.
    return _tmp.isSupported ? (HandUpRepoImpl_Factory) _tmp.result : HandUpRepoImpl_Factory.InstanceHolder.INSTANCE;
  }

  public static HandUpRepoImpl newInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9571);
    return _tmp.isSupported ? (HandUpRepoImpl) _tmp.result : new HandUpRepoImpl();
  }

  /**
   * Holds the only factory this class creates itself, reached through getInstance().
   */
  private static final class InstanceHolder {
    private static final HandUpRepoImpl_Factory INSTANCE = new HandUpRepoImpl_Factory();
  }
}
