/*
 * Provides FsmFilter instances to Dagger without any dependencies. Calls flow from get to
 * provideInstance to newInstance, and each of these, like create, may be answered by PatchProxy
 * first. Otherwise a new FsmFilter is constructed on every get.
 */
package com.edu.classroom.message.filter;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FsmFilter_Factory implements Factory<FsmFilter> {
  /**
   * This field is shared by the four proxied calls in this class and is handed unchanged to
   * PatchProxy each time.
   */
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public FsmFilter get() {
    return provideInstance();
  }

  public FsmFilter provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7403);
    if (proxyResult.isSupported) {
      return (FsmFilter) proxyResult.result;
    }
    return newInstance();
  }

  /**
   * FsmFilter needs nothing injected, so create takes no arguments and hands out the shared holder
   * instance.
   */
  public static FsmFilter_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7404);
    if (proxyResult.isSupported) {
      return (FsmFilter_Factory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static FsmFilter newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7405);
    if (proxyResult.isSupported) {
      return (FsmFilter) proxyResult.result;
    }
    // This line is reached only when the proxy declines, and it builds a new filter on each call.
    return new FsmFilter();
  }

  private static final class InstanceHolder {
    private static final FsmFilter_Factory INSTANCE = new FsmFilter_Factory();
  }
}
