/*
 * Creates LynxLiveAppLog objects for the injector: get leads to provide and then to the static
 * provideInstance, which calls the constructor. provide, provideInstance and create each first
 * consult PatchProxy and return the patched result when it reports support. create returns the
 * single factory kept in a nested holder class.
 */
package com.edu.classroom.lynx.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LynxLiveAppLog_Factory implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public Object get() {
    return provide();
  }

  public LynxLiveAppLog provide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6948);
    if (proxyResult.isSupported) {
      return (LynxLiveAppLog)proxyResult.result;
    }
    return provideInstance();
  }

  public static LynxLiveAppLog provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6950);
    if (proxyResult.isSupported) {
      return (LynxLiveAppLog)proxyResult.result;
    }
    return new LynxLiveAppLog();
  }

  public static LynxLiveAppLog_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6949);
    if (proxyResult.isSupported) {
      return (LynxLiveAppLog_Factory)proxyResult.result;
    }
    // The holder is initialized once on first access, so repeated create calls return the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final LynxLiveAppLog_Factory INSTANCE = new LynxLiveAppLog_Factory();
  }
}
