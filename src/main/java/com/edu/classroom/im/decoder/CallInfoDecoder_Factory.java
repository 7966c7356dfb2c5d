/*
 * Supplies CallInfoDecoder objects for dependency injection. get calls provide, and provide calls
 * the static provideInstance. provide, provideInstance and create each first ask PatchProxy
 * whether a loaded patch answers the call, and return that patch's result if so. create returns
 * one shared factory from a nested holder class that the JVM initializes on first use.
 */
package com.edu.classroom.im.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CallInfoDecoder_Factory implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public Object get() {
    return provide();
  }

  public CallInfoDecoder provide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6884);
    if (proxyResult.isSupported) {
      return (CallInfoDecoder)proxyResult.result;
    }
    return provideInstance();
  }

  public static CallInfoDecoder provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6886);
    if (proxyResult.isSupported) {
      return (CallInfoDecoder)proxyResult.result;
    }
    // When no patch answers, each call constructs a separate decoder; nothing is cached.
    return new CallInfoDecoder();
  }

  public static CallInfoDecoder_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6885);
    if (proxyResult.isSupported) {
      return (CallInfoDecoder_Factory)proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final CallInfoDecoder_Factory INSTANCE = new CallInfoDecoder_Factory();
  }
}
