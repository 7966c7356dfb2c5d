/*
 * Provides KickOutAllDecoder objects for injection. create returns one shared factory, and get
 * builds a fresh decoder on each call through provideInstance and newInstance, with no caching.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KickOutAllDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    // Returns Object because the class implements the raw Factory type, so callers must cast the
    // result.
    return provideInstance();
  }

  public KickOutAllDecoder provideInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8198);
    if (proxy.isSupported) {
      return (KickOutAllDecoder) proxy.result;
    }

    return newInstance();
  }

  public static KickOutAllDecoder_Factory create() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8199);
    if (proxy.isSupported) {
      return (KickOutAllDecoder_Factory) proxy.result;
    }

    // The JVM initializes the holder class once, on first access, so repeated create calls return
    // the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static KickOutAllDecoder newInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8200);
    if (proxy.isSupported) {
      return (KickOutAllDecoder) proxy.result;
    }

    return new KickOutAllDecoder();
  }

  private static final class InstanceHolder {
    private static final KickOutAllDecoder_Factory INSTANCE = new KickOutAllDecoder_Factory();
  }
}
