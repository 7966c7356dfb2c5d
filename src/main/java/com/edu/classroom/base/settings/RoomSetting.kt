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
}
