/*
 * Supplies SignStatisticDecoder objects, which take no dependencies. create returns one shared
 * factory held in InstanceHolder, get forwards to provide, and provide calls newInstance, which
 * runs the no-argument constructor each time. Every method except get first offers the call to
 * PatchProxy.proxy through the static patchRedirect hook and returns the proxy's result when
 * isSupported is set.
 */
package com.edu.classroom.signin.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SignStatisticDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public SignStatisticDecoder provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9188);
    if (result.isSupported) {
      return (SignStatisticDecoder) result.result;
    }
    return newInstance();
  }

  public static SignStatisticDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9189);
    if (result.isSupported) {
      return (SignStatisticDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static SignStatisticDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9190);
    if (result.isSupported) {
      return (SignStatisticDecoder) result.result;
    }
    return new SignStatisticDecoder();
  }

  /**
   * Nested holder delays building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SignStatisticDecoder_Factory INSTANCE = new SignStatisticDecoder_Factory();
  }
}
