/*
 * Supplies LynxPlaybackAppLog objects: get passes through provide to the static provideInstance,
 * which constructs a new object. provide, provideInstance and create each check PatchProxy first
 * and return a patch's result in place of the method body when it reports support. create returns
 * one shared factory held in a nested class that the JVM loads on first use.
 */
package com.edu.classroom.lynx.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LynxPlaybackAppLog_Factory implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public Object get() {
    return provide();
  }

  public LynxPlaybackAppLog provide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6952);
    if (proxyResult.isSupported) {
      return (LynxPlaybackAppLog)proxyResult.result;
    }
    return provideInstance();
  }

  public static LynxPlaybackAppLog provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6954);
    if (proxyResult.isSupported) {
      return (LynxPlaybackAppLog)proxyResult.result;
    }
    // The factory keeps no state, so each call that no patch answers yields a new
    // LynxPlaybackAppLog.
    return new LynxPlaybackAppLog();
  }

  public static LynxPlaybackAppLog_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6953);
    if (proxyResult.isSupported) {
      return (LynxPlaybackAppLog_Factory)proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final LynxPlaybackAppLog_Factory INSTANCE = new LynxPlaybackAppLog_Factory();
  }
}
