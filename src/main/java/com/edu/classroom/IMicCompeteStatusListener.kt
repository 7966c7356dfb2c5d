/*
 * Holds a mutable record pairing a user id with current and previous on-mic user info.
 */
package com.edu.classroom

import edu.drariza.stage.OnMicUser

interface IMicCompeteStatusListener {
  data class UserOnMicInfo(
      var uid : String? ,
      var curUserInfo : OnMicUser? ,
      var lastUserInfo : OnMicUser? ,
  )
}
