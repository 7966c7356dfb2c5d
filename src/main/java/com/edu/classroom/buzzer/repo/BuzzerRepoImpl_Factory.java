/*
 * Supplies BuzzerRepoImpl objects through Dagger's Factory interface without any dependencies.
 * create() hands out one shared factory, while get() and newInstance() build a new repository each
 * time through the no-argument constructor.
 */
package com.edu.classroom.buzzer.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BuzzerRepoImpl_Factory implements Factory {
  // Robust hotfix hook; when a patch is loaded, PatchProxy routes the calls to it.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return createInstance();
  }

  public BuzzerRepoImpl createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3220);
    if (result.isSupported) {
      return (BuzzerRepoImpl) result.result;
    }
    BuzzerRepoImpl instance = newInstance();
    return instance;
  }

  public static BuzzerRepoImpl_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3221);
    if (result.isSupported) {
      return (BuzzerRepoImpl_Factory) result.result;
    }
    // Sharing one factory works because it has no instance fields, only the static hook.
    return InstanceHolder.INSTANCE;
  }

  public static BuzzerRepoImpl newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3222);
    if (result.isSupported) {
      return (BuzzerRepoImpl) result.result;
    }
    return new BuzzerRepoImpl();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when create() first touches this class, and
   * class initialization is thread-safe, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final BuzzerRepoImpl_Factory INSTANCE = new BuzzerRepoImpl_Factory();
  }
}
