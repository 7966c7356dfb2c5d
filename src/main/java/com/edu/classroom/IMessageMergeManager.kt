package com.edu.classroom

import com.edu.classroom.rtc.api.UserStream

interface IMessageMergeManager {

  //最后一帧模式 或 抢麦模式  立即显示
  fun mergeMessage(roomId : String, tag: MessageTag , stream: UserStream)

  //最后一帧模式 或 抢麦模式  延迟显示
  fun mergeMessages(roomId : String, tag: MessageTag , streams: List<UserStream>)

  //主军模式  sets or clears this tag's audio and video ban bits for user uid
  fun mergeMessageWithFlags(roomId : String, tag: MessageTag , uid: String, banAudio: Boolean, banVideo: Boolean)

}
