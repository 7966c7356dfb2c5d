package com.edu.classroom

import com.edu.classroom.rtc.api.UserStream

interface IValidStreamManager {
  fun addValidStream(stream: UserStream)
  fun hasValidStreams() : Boolean

  fun removeValidStream(uid: String)

  //直接刷新缓存中的stream
  fun refreshStream(uid: String,stream: UserStream)

  //刷新并判断是否应该通知
  fun replaceStream(uid: String,newStream: UserStream)

  fun addStreamForUid(uid: String, stream: UserStream)
}
