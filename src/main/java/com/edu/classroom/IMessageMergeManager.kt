package com.edu.classroom

import com.edu.classroom.rtc.api.UserStream

interface IMessageMergeManager {

  //最后一帧模式 或 抢麦模式  立即显示
  fun mergeMessage(uid : String, tag: MessageTag , stream: UserStream)

  //最后一帧模式 或 抢麦模式  延迟显示
  fun mergeMessages(uid : String, tag: MessageTag , streams: List<UserStream>)

  //主军模式  如播放rotate = true，老师离开舞台则 rotate = false
  fun mergeMessageWithFlags(uid : String, tag: MessageTag , key: String, value: Boolean, rotate: Boolean)

}
