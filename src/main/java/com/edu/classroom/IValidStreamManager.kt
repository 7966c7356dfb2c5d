/*
 * Tracks valid user streams, added by stream and removed by uid, and refreshes, replaces or sets
 * the teacher stream per room.
 */
package com.edu.classroom

import com.edu.classroom.rtc.api.UserStream

interface IValidStreamManager {
  fun addValidStream(stream: UserStream)
  fun hasValidStreams() : Boolean

  fun removeValidStream(uid: String)

  //直接刷新缓存中的stream
  fun refreshStream(roomId: String,stream: UserStream)

  //刷新并判断是否应该通知
  fun replaceStream(roomId: String,newStream: UserStream)

  fun updateTeacherStream(roomId: String, stream: UserStream)
}
