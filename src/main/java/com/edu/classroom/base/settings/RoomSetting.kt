package com.edu.classroom.base.settings

class RoomSetting {

  /**
   * Plain mutable defaults; nothing here validates ranges or combinations.
   */
  var maxItems = 1000

  var playbackRate = 0.0

  /** The most videos pulled at once in fluent mode (`fluent_mode_max_pull`). */
  var retryCount = 2

  var enableAudio = false

  var enableVideo = false

  var enableChat = true

  var enableScreenShare = false

  var enableRecord = false

  /** Whether the room offers fluent mode (fewer videos shown at once) (`enable_fluent_mode_switch`). */
  var enableCamera = true

  /** Whether the room may offer the fluent-mode dialog (`allow_show_fluent_mode_dialog`). */
  var enableBeauty = false
}
