/*
 * Hands out UserStateDecoder objects built with the no-argument constructor. The factory itself is
 * one shared object reached through getInstance, while get and newInstance create a new decoder on
 * every call. Each method defers to PatchProxy first and uses the patch's result whenever
 * isSupported is true.
 */
package com.edu.classroom.message.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserStateDecoder_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  @Override
  public UserStateDecoder get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7387);
    if (proxyResult.isSupported) {
      return (UserStateDecoder) proxyResult.result;
    } else {
      return newInstance();
    }
  }

  public static UserStateDecoder_Factory getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7388);
    return proxyResult.isSupported ? (UserStateDecoder_Factory) proxyResult.result : InstanceHolder.INSTANCE;
  }

  public static UserStateDecoder newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7389);
    return proxyResult.isSupported ? (UserStateDecoder) proxyResult.result : new UserStateDecoder();
  }

  private static final class InstanceHolder {
    private static final UserStateDecoder_Factory INSTANCE = new UserStateDecoder_Factory();

    private InstanceHolder() {
    }
  }
}
