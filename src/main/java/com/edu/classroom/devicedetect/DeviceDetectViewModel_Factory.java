/*
 * Supplies DeviceDetectViewModel objects by passing the IAppLog from its provider into the
 * constructor. Each method first gives PatchProxy the chance to return a patched result.
 */
package com.edu.classroom.devicedetect;

import dagger.internal.Factory;

import com.edu.classroom.base.applog.IAppLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DeviceDetectViewModel_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private Provider<IAppLog> appLogProvider;

  public DeviceDetectViewModel_Factory(Provider<IAppLog> appLogProvider) {
    this.appLogProvider = appLogProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The log provider is queried on every call and a new view model is built each time; nothing is
   * cached.
   */
  public DeviceDetectViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5687);
    if (result.isSupported) {
      return (DeviceDetectViewModel) result.result;
    }
    return newDeviceDetectViewModel(appLogProvider.get());
  }

  /**
   * Static path that builds the view model directly from an IAppLog the caller has already
   * resolved.
   */
  public static DeviceDetectViewModel newDeviceDetectViewModel(IAppLog appLog) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{appLog}, null, patchRedirect, true, 5689);
    if (result.isSupported) {
      return (DeviceDetectViewModel) result.result;
    }
    return new DeviceDetectViewModel(appLog);
  }
}
