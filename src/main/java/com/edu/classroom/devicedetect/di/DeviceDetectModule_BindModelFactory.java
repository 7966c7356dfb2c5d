/*
 * Builds a DeviceDetectViewModel by handing an IAppLog to the module's createViewModel and
 * rejecting a null result. The component calls the static proxyCreate with a log it has already
 * obtained. provide() instead fetches the log from its provider, then takes the same path. A
 * supported PatchProxy result replaces the outcome of either method.
 */
package com.edu.classroom.devicedetect.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.devicedetect.DeviceDetectViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DeviceDetectModule_BindModelFactory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private DeviceDetectModule module;

  private Provider<IAppLog> logProvider;

  @Override
  public Object get() {
    return provide();
  }

  public DeviceDetectViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5728);
    if (result.isSupported) {
      return (DeviceDetectViewModel) result.result;
    }
    return proxyCreate(module, logProvider.get());
  }

  /**
   * If the module returns a null view model, checkNotNull throws a NullPointerException carrying
   * the message.
   */
  public static DeviceDetectViewModel proxyCreate(DeviceDetectModule instance, IAppLog log) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, log}, null, patchRedirect, true, 5730);
    if (result.isSupported) {
      return (DeviceDetectViewModel) result.result;
    }
    return Preconditions.checkNotNull(instance.createViewModel(log),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
