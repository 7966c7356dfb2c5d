/*
 * Holds a comment-message cap that starts at 1500 and is overwritten from JSON.
 */
package com.edu.classroom.base.settings

import org.json.JSONObject

class ImSettings {
  private var maxCommentMsgs: Int = 1500

  fun parseFromJson(json: String): ImSettings {
    try {
      val jsonObject = JSONObject(json)
      // A missing or non-numeric key makes optInt give 0, replacing the 1500 default.
      maxCommentMsgs = jsonObject.optInt("max_comment_msgs")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return this
  }
}
