/*
 * Builds KickOutAuditInfoDecoder objects that have no dependencies. get goes through
 * provideInstance to newInstance, which calls the no-argument constructor. create hands out one
 * factory kept in a lazily initialized holder class.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KickOutAuditInfoDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provideInstance();
  }

  public KickOutAuditInfoDecoder provideInstance() {
     // This is an instance call, so it passes this with false, while the static methods below pass
     // null with true. A supported proxy result skips newInstance entirely.
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8203);
    if (proxy.isSupported) {
      return (KickOutAuditInfoDecoder) proxy.result;
    }

    return newInstance();
  }

  public static KickOutAuditInfoDecoder_Factory create() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8204);
    if (proxy.isSupported) {
      return (KickOutAuditInfoDecoder_Factory) proxy.result;
    }

    return InstanceHolder.INSTANCE;
  }

  public static KickOutAuditInfoDecoder newInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8205);
    if (proxy.isSupported) {
      return (KickOutAuditInfoDecoder) proxy.result;
    }

    return new KickOutAuditInfoDecoder();
  }

  private static final class InstanceHolder {
    private static final KickOutAuditInfoDecoder_Factory INSTANCE = new KickOutAuditInfoDecoder_Factory();
  }
}
