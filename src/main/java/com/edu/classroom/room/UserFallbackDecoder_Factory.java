/*
 * Provides UserFallbackDecoder objects that have no dependencies. One factory is shared through a
 * holder class, and every get builds a fresh decoder unless the patch proxy supplies a result
 * first.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserFallbackDecoder_Factory implements Factory {
  /**
   * Static patch hook consulted at the start of provideInstance, create and newInstance.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provideInstance();
  }

  public UserFallbackDecoder provideInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8261);
    if (proxy.isSupported) {
      return (UserFallbackDecoder) proxy.result;
    }

    return newInstance();
  }

  public static UserFallbackDecoder_Factory create() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8262);
    if (proxy.isSupported) {
      return (UserFallbackDecoder_Factory) proxy.result;
    }

    // Without a patch result, every call returns the same held factory.
    return InstanceHolder.INSTANCE;
  }

  public static UserFallbackDecoder newInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8263);
    if (proxy.isSupported) {
      return (UserFallbackDecoder) proxy.result;
    }

    return new UserFallbackDecoder();
  }

  private static final class InstanceHolder {
    private static final UserFallbackDecoder_Factory INSTANCE = new UserFallbackDecoder_Factory();
  }
}
