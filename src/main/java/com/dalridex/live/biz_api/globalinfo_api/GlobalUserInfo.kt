/*
 * Holds one user's profile as a mutable data class; every field has a default, so GlobalUserInfo()
 * builds an empty record.
 */
package com.dalridex.live.biz_api.globalinfo_api

data class GlobalUserInfo(
  var nickName: String = "",
  var birthday: Long = 0,
  var gender: Int = 0,
  var avatar: String = "",
  var grade: Int = 0,
  var userType: Int = 0,
  var studentId: String ="",
  var trialLessonObtained: Boolean = false
)
