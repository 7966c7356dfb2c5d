/*
 * Receives the list of rotating users, each pairing a fixed uid with reassignable current and last
 * stage info.
 */
package com.edu.classroom

import edu.drariza.stage.UserStageInfo

interface IRotateUsersChangeListener {
  fun onRotateUsersChanged(infos: MutableList<UserRotateStageInfo>)

  data class UserRotateStageInfo(
    val uid: String,
    var curUserInfo: UserStageInfo?,
    var lastUserInfo: UserStageInfo?,
  )
}
