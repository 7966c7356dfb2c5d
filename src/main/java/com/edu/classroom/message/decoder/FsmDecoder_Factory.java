/*
 * Supplies FsmDecoder objects, which need no dependencies. getInstance returns one shared factory
 * held in InstanceHolder, and each get call builds a new decoder through newInstance. Every method
 * first asks PatchProxy and returns a patch's result when isSupported is true.
 */
package com.edu.classroom.message.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FsmDecoder_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  @Override
  public FsmDecoder get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7377);
    if (proxyResult.isSupported) {
      return (FsmDecoder) proxyResult.result;
    } else {
      // Nothing is cached, so two get calls give two distinct decoders unless a patch returns the
      // same object.
      return newInstance();
    }
  }

  public static FsmDecoder_Factory getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7378);
    return proxyResult.isSupported ? (FsmDecoder_Factory) proxyResult.result : InstanceHolder.INSTANCE;
  }

  public static FsmDecoder newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7379);
    return proxyResult.isSupported ? (FsmDecoder) proxyResult.result : new FsmDecoder();
  }

  /**
   * INSTANCE is created when this class is first initialized, under the JVM's class-initialization
   * locking, so all callers share one factory.
   */
  private static final class InstanceHolder {
    private static final FsmDecoder_Factory INSTANCE = new FsmDecoder_Factory();

    private InstanceHolder() {
    }
  }
}
