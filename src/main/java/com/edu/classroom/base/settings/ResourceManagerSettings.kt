/*
 * Holds cocos preload limits and switches. Public getters and the like-named functions read them.
 * parseFromJson overwrites each field in place and returns the same instance.
 */
package com.edu.classroom.base.settings

import org.json.JSONObject

class ResourceManagerSettings {
  var cocosPreloadClearTimeInterval = 0L
    private set
  var cocosPreloadSizeLimit = 0L
    private set
  var cocosPreloadEnable = 0L
    private set
  var cocosCommonEnable = 1L
    private set
  /**
   * closePreload and forcePreload are read only through the functions of the same names.
   */
  private var closePreload = 0L
  private var forcePreload = 0L

  fun sizeLimit() = cocosPreloadSizeLimit

  fun timeInterval() = cocosPreloadClearTimeInterval

  fun closePreload() = closePreload

  fun forcePreload() = forcePreload

  /**
   * Missing or non-numeric keys give 0 through optLong, so cocosCommonEnable drops its default of
   * 1. Malformed JSON throws in the constructor and leaves every field unchanged.
   */
  fun parseFromJson(json: String): ResourceManagerSettings {
    try {
      val jsonObject = JSONObject(json)
      cocosPreloadClearTimeInterval = jsonObject.optLong("cocos_preload_clear_time_interval")
      cocosPreloadSizeLimit = jsonObject.optLong("cocos_preload_size_limit")
      cocosPreloadEnable = jsonObject.optLong("cocos_preload_enable")
      cocosCommonEnable = jsonObject.optLong("cocos_common_enable")
      closePreload = jsonObject.optLong("close_preload")
      forcePreload = jsonObject.optLong("force_preload")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return this
  }

}
