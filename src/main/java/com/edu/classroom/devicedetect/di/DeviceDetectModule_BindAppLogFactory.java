/*
 * Obtains an IAppLog from a DeviceDetectModule's provideAppLog and rejects a null result. The
 * component uses the static proxyCreate; provide() routes the stored module through that same
 * method. Both methods return a patched result instead when PatchProxy reports support.
 */
package com.edu.classroom.devicedetect.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.applog.IAppLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeviceDetectModule_BindAppLogFactory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private DeviceDetectModule module;

  @Override
  public Object get() {
    return provide();
  }

  public IAppLog provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5725);
    if (result.isSupported) {
      return (IAppLog) result.result;
    }
    return proxyCreate(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * returns null, so callers never receive a null log.
   */
  public static IAppLog proxyCreate(DeviceDetectModule instance) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, null, patchRedirect, true, 5727);
    if (result.isSupported) {
      return (IAppLog) result.result;
    }
    return Preconditions.checkNotNull(
        instance.provideAppLog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
