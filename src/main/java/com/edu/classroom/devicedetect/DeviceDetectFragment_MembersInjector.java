/*
 * Assigns a DeviceDetectViewModel and an IAppLog to a DeviceDetectFragment's fields;
 * DaggerDeviceDetectComponemt calls both setters when it injects a fragment, the view model first.
 */
package com.edu.classroom.devicedetect;

import dagger.MembersInjector;

import com.edu.classroom.base.applog.IAppLog;

public final class DeviceDetectFragment_MembersInjector
    implements MembersInjector<DeviceDetectFragment> {
  @Override
  public void injectMembers(DeviceDetectFragment instance) {
  }


  public static void injectViewModel(DeviceDetectFragment instance,
      DeviceDetectViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppLog(DeviceDetectFragment instance, IAppLog appLog) {
    instance.appLog = appLog;
  }

}
