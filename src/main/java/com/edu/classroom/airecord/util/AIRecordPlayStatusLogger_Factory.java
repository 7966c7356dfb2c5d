/*
 * Supplies AIRecordPlayStatusLogger objects, which take no dependencies. Unless a patch in
 * redirect answers the call, each create() call makes a new logger through createInstance.
 */
package com.edu.classroom.airecord.util;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AIRecordPlayStatusLogger_Factory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public AIRecordPlayStatusLogger create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 964);
    if (proxyResult.isSupported) {
      return (AIRecordPlayStatusLogger) proxyResult.result;
    }
    return createInstance();
  }

  /**
   * Static path for callers that want a logger without holding a factory. create() falls back to
   * it, so both paths construct loggers the same way.
   */
  public static AIRecordPlayStatusLogger createInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 966);
    if (proxyResult.isSupported) {
      return (AIRecordPlayStatusLogger) proxyResult.result;
    }
    return new AIRecordPlayStatusLogger();
  }

  private static final class InstanceHolder {
    private static final AIRecordPlayStatusLogger_Factory instance = new  AIRecordPlayStatusLogger_Factory();
  }
}
