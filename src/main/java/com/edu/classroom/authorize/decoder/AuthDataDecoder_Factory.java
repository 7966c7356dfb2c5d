/*
 * Supplies AuthDataDecoder objects, which take no dependencies. getFactoryInstance hands out one
 * shared factory kept in InstanceHolder, while create() and createInstance each build a new
 * decoder. Every method first hands the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.authorize.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuthDataDecoder_Factory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public AuthDataDecoder create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 991);
    if (proxyResult.isSupported) {
      return (AuthDataDecoder) proxyResult.result;
    }
    return createInstance();
  }

  /**
   * The holder idiom puts off creating the shared factory until this method first touches
   * InstanceHolder. Class initialization then makes that creation happen only once, even across
   * threads.
   */
  public static AuthDataDecoder_Factory getFactoryInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 992);
    if (proxyResult.isSupported) {
      return (AuthDataDecoder_Factory) proxyResult.result;
    }
    return InstanceHolder.instance;
  }

  public static AuthDataDecoder createInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 993);
    if (proxyResult.isSupported) {
      return (AuthDataDecoder) proxyResult.result;
    }
    return new AuthDataDecoder();
  }

  private static final class InstanceHolder {
    private static final AuthDataDecoder_Factory instance = new  AuthDataDecoder_Factory();
  }
}
