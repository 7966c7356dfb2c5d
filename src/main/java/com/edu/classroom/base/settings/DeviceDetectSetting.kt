package com.edu.classroom.base.settings

class DeviceDetectSetting {
  /**
   * Default of 30 stays until a caller assigns another value.
   */
  var detectTimeout = 30
}
