/*
 * Supplies UserStateVersionDecoder objects, which take no constructor arguments. getInstance
 * returns the one factory kept in InstanceHolder, and each get delegates to newInstance for a new
 * decoder. In each of the three methods PatchProxy is consulted first, and its result is cast and
 * returned when isSupported is true.
 */
package com.edu.classroom.message.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserStateVersionDecoder_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  @Override
  public UserStateVersionDecoder get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7392);
    if (proxyResult.isSupported) {
      return (UserStateVersionDecoder) proxyResult.result;
    } else {
      return newInstance();
    }
  }

  public static UserStateVersionDecoder_Factory getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7393);
    // InstanceHolder is touched only on the unpatched branch, so a patched getInstance does not
    // create INSTANCE here.
    return proxyResult.isSupported ? (UserStateVersionDecoder_Factory) proxyResult.result : InstanceHolder.INSTANCE;
  }

  public static UserStateVersionDecoder newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7394);
    return proxyResult.isSupported ? (UserStateVersionDecoder) proxyResult.result : new UserStateVersionDecoder();
  }

  private static final class InstanceHolder {
    private static final UserStateVersionDecoder_Factory INSTANCE = new UserStateVersionDecoder_Factory();

    private InstanceHolder() {
    }
  }
}
