/*
 * Makes LiveMessageRepo instances for Dagger without any injected inputs. get calls
 * provideInstance, which calls newInstance, which runs the no-argument constructor, so each get
 * returns a new repo. PatchProxy may answer create, provideInstance or newInstance first, and
 * create otherwise returns the lazily built shared factory.
 */
package com.edu.classroom.message.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveMessageRepo_Factory implements Factory<LiveMessageRepo> {
  /**
   * This field is passed to each PatchProxy.proxy call in this class, along with the static flag
   * that matches the method.
   */
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public LiveMessageRepo get() {
    return provideInstance();
  }

  public LiveMessageRepo provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7414);
    if (proxyResult.isSupported) {
      return (LiveMessageRepo) proxyResult.result;
    }
    return newInstance();
  }

  public static LiveMessageRepo_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7415);
    if (proxyResult.isSupported) {
      return (LiveMessageRepo_Factory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static LiveMessageRepo newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7416);
    if (proxyResult.isSupported) {
      return (LiveMessageRepo) proxyResult.result;
    }
    // Each call that the proxy does not handle produces a separate repo; this factory does not
    // cache the result.
    return new LiveMessageRepo();
  }

  private static final class InstanceHolder {
    private static final LiveMessageRepo_Factory INSTANCE = new LiveMessageRepo_Factory();
  }
}
