package com.edu.classroom.base.settings

class DeviceDetectSetting {
  /**
   * Default of 30 stays until a caller assigns another value.
   */
  var detectTimeout = 30

  /** The retest interval (days): the parsed `retest_interval`. */
  val value: Int
    get() = detectTimeout
}
