/*
 * Hands out KickOutInfoDecoder objects: create yields a shared factory, and every get call builds
 * a new decoder. Each step first consults the patch proxy, so a patch can replace the factory, the
 * provided decoder or its construction separately.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KickOutInfoDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provideInstance();
  }

  public KickOutInfoDecoder provideInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8208);
    if (proxy.isSupported) {
      return (KickOutInfoDecoder) proxy.result;
    }

    // Because this delegates to newInstance, a patch on newInstance also affects the objects
    // provided through get.
    return newInstance();
  }

  public static KickOutInfoDecoder_Factory create() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8209);
    if (proxy.isSupported) {
      return (KickOutInfoDecoder_Factory) proxy.result;
    }

    return InstanceHolder.INSTANCE;
  }

  public static KickOutInfoDecoder newInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8210);
    if (proxy.isSupported) {
      return (KickOutInfoDecoder) proxy.result;
    }

    return new KickOutInfoDecoder();
  }

  private static final class InstanceHolder {
    private static final KickOutInfoDecoder_Factory INSTANCE = new KickOutInfoDecoder_Factory();
  }
}
