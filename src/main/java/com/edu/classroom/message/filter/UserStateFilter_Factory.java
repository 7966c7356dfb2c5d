/*
 * Provides UserStateFilter for Dagger. get hands off to provideInstance, which hands off to
 * newInstance, and each of them consults PatchProxy before doing its own work. Without a proxied
 * result, each call builds a new filter with the no-argument constructor, and create shares one
 * factory across callers.
 */
package com.edu.classroom.message.filter;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserStateFilter_Factory implements Factory<UserStateFilter> {
  /**
   * Both the instance calls and the static calls pass this to PatchProxy.proxy; instance calls
   * also pass this object as the receiver.
   */
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public UserStateFilter get() {
    return provideInstance();
  }

  public UserStateFilter provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7407);
    if (proxyResult.isSupported) {
      return (UserStateFilter) proxyResult.result;
    }
    return newInstance();
  }

  public static UserStateFilter_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7408);
    if (proxyResult.isSupported) {
      return (UserStateFilter_Factory) proxyResult.result;
    }
    // The factory holds no state, so returning the same holder instance to every caller is
    // sufficient.
    return InstanceHolder.INSTANCE;
  }

  public static UserStateFilter newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7409);
    if (proxyResult.isSupported) {
      return (UserStateFilter) proxyResult.result;
    }
    return new UserStateFilter();
  }

  private static final class InstanceHolder {
    private static final UserStateFilter_Factory INSTANCE = new UserStateFilter_Factory();
  }
}
