package com.edu.classroom.devicedetect;

import c.b_2;

import com.edu.classroom.base.applog.IAppLog;

public final class DeviceDetectFragment_MembersInjector
    implements b_2<DeviceDetectFragment> {

  /**
   * Assigns the field directly, so the fragment's viewModel field must stay visible to this
   * package.
   */
  public static void injectViewModel(DeviceDetectFragment instance,
      DeviceDetectViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppLog(DeviceDetectFragment instance, IAppLog appLog) {
    instance.appLog = appLog;
  }

}
