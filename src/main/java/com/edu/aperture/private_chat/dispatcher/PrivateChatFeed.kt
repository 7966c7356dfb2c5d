/*
 * Contract for a private chat message source: start the subscription, set the output callback,
 * then stop.
 */
package com.edu.aperture.private_chat.dispatcher

import com.edu.classroom.private_chat.PrivateChatMessage

interface PrivateChatFeed {

  /**
   * 启动消息订阅
   */
  fun start()

  /**
   * 设置消息出口
   */
  fun setObserver(observer: (PrivateChatMessage) -> Unit)

  /**
   * 停止消息订阅
   */
  fun stop()
}
