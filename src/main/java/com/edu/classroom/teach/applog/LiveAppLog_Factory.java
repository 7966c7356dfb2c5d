/*
 * Supplies LiveAppLog objects, which take no constructor arguments. create returns a single shared
 * factory kept in InstanceHolder, get forwards to provide, and provide calls newInstance, which
 * builds a fresh LiveAppLog each time. Every method but get first gives PatchProxy.proxy, via the
 * static patchRedirect hook, the chance to return a result, and uses that result when isSupported
 * is true.
 */
package com.edu.classroom.teach.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveAppLog_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public LiveAppLog provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9314);
    if (result.isSupported) {
      return (LiveAppLog) result.result;
    }
    return newInstance();
  }

  public static LiveAppLog_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9315);
    if (result.isSupported) {
      return (LiveAppLog_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static LiveAppLog newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9316);
    if (result.isSupported) {
      return (LiveAppLog) result.result;
    }
    return new LiveAppLog();
  }

  private static final class InstanceHolder {
    private static final LiveAppLog_Factory INSTANCE = new LiveAppLog_Factory();
  }
}
