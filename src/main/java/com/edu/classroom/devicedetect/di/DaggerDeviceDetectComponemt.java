/*
 * Wires a DeviceDetectFragment from a single DeviceDetectModule. inject() builds a view model
 * through the module, giving it an IAppLog from the module, then asks the module for an IAppLog
 * again for the fragment's own log field. The Builder makes the module once and the component
 * keeps it for its whole life, so all injections share it. Every method first lets PatchProxy
 * return a patched result, or skip the body, when it reports support.
 */
package com.edu.classroom.devicedetect.di;

import com.edu.classroom.devicedetect.DeviceDetectFragment;
import com.edu.classroom.devicedetect.DeviceDetectFragment_MembersInjector;
import com.edu.classroom.devicedetect.DeviceDetectViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DaggerDeviceDetectComponemt implements DeviceDetectComponemt {
  public static ChangeQuickRedirect patchRedirect;

  private final DeviceDetectModule module;

  private DaggerDeviceDetectComponemt(DeviceDetectModule module) {
    this.module = module;
  }

  /**
   * Nothing has to be supplied from outside, so create() just builds with the defaults.
   */
  public static DeviceDetectComponemt create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5718);
    if (result.isSupported) {
      return (DeviceDetectComponemt) result.result;
    }
    return new Builder().build();
  }

  /**
   * The module's log is requested separately here and in injectFragment, so whether the view model
   * and the fragment share one log object depends on the module's provideAppLog.
   */
  private DeviceDetectViewModel provideViewModel() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5719);
    if (result.isSupported) {
      return (DeviceDetectViewModel) result.result;
    }
    return DeviceDetectModule_BindModelFactory.proxyCreate(module, DeviceDetectModule_BindAppLogFactory.proxyCreate(module));
  }

  @Override
  public void inject(DeviceDetectFragment fragment) {
    if (PatchProxy.proxy(new Object[]{fragment}, this, patchRedirect, false, 5720).isSupported) {
      return;
    }
    injectFragment(fragment);
  }

  /**
   * Returns the same fragment it was given, after setting both fields.
   */
  private DeviceDetectFragment injectFragment(DeviceDetectFragment instance) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, this, patchRedirect, false, 5721);
    if (result.isSupported) {
      return (DeviceDetectFragment) result.result;
    }
    DeviceDetectFragment_MembersInjector.injectViewModel(instance, provideViewModel());
    DeviceDetectFragment_MembersInjector.injectAppLog(instance, DeviceDetectModule_BindAppLogFactory.proxyCreate(module));
    return instance;
  }

  private static final class Builder implements DeviceDetectComponemt.Builder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public DeviceDetectComponemt build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5722);
      if (result.isSupported) {
        return (DeviceDetectComponemt) result.result;
      }
      return new DaggerDeviceDetectComponemt(new DeviceDetectModule());
    }
  }
}
