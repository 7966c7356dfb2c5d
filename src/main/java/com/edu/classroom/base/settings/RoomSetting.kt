package com.edu.classroom.base.settings

class RoomSetting {

  /**
   * Plain mutable defaults; nothing here validates ranges or combinations.
   */
  var maxItems = 1000

  var playbackRate = 0.0

  var retryCount = 2

  var enableAudio = false

  var enableVideo = false

  var enableChat = true

  var enableScreenShare = false

  var enableRecord = false

  var enableCamera = true

  var enableBeauty = false

  /** Whether the room offers fluent mode (fewer videos shown at once) to slow devices. */
  var fluentModeEnabled = false

  /** The room's fluent-mode setting value, reported with the fluent-mode events. */
  var fluentModeValue = 0

  /** Whether the room may offer the fluent-mode dialog (`allow_show_fluent_mode_dialog`). */
  fun fluentModeDialogEnabled(): Boolean = enableBeauty
}
