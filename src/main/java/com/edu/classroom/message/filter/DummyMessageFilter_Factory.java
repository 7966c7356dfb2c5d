/*
 * Builds DummyMessageFilter objects for Dagger. get goes through provideInstance to newInstance,
 * and each step first gives PatchProxy the chance to return a result. With no proxied result,
 * newInstance calls the no-argument constructor, so each get yields a new filter. Unless the proxy
 * steps in, create always returns the same factory.
 */
package com.edu.classroom.message.filter;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DummyMessageFilter_Factory implements Factory<DummyMessageFilter> {
  /**
   * Instance calls pass this to PatchProxy.proxy, while the static calls pass null with the static
   * flag set to true.
   */
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public DummyMessageFilter get() {
    return provideInstance();
  }

  public DummyMessageFilter provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7399);
    if (proxyResult.isSupported) {
      return (DummyMessageFilter) proxyResult.result;
    }
    return newInstance();
  }

  public static DummyMessageFilter_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7400);
    if (proxyResult.isSupported) {
      return (DummyMessageFilter_Factory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static DummyMessageFilter newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7401);
    if (proxyResult.isSupported) {
      return (DummyMessageFilter) proxyResult.result;
    }
    return new DummyMessageFilter();
  }

  /**
   * This factory has no providers to capture, so a single lazily created instance serves every
   * caller of create.
   */
  private static final class InstanceHolder {
    private static final DummyMessageFilter_Factory INSTANCE = new DummyMessageFilter_Factory();
  }
}
