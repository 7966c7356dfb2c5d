/*
 * Turns keyed "fsm" messages from a MessageDispatcher into PrivateChatMessage values for a single
 * callback. start registers an inner observer. Each non-null Fsm that carries private_chat has its
 * data decoded on Dispatchers.Default. It is then mapped and delivered within the MainScope-backed
 * coroutine context. stop unregisters the observer and cancels in-flight work, leaving the scope
 * usable for a later start.
 */
package com.edu.aperture.private_chat.dispatcher

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.private_chat.PrivateChatMessage
import com.edu.classroom.private_chat.PrivateChatUser
import com.edu.classroom.private_chat.toPrivateChatStatus

import edu.drariza.common.Fsm
import edu.drariza.stage.PrivateChatData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.ByteString

import kotlin.coroutines.CoroutineContext

class PrivateChatMessageDispatcher(private val messageDispatcher: MessageDispatcher) : PrivateChatFeed,
  CoroutineScope {
  /**
   * Main-thread scope behind coroutineContext, so the launches in handleFsm run, and invoke the
   * observer, on the main dispatcher.
   */
  private val scope = MainScope()
  private val fsmObserver = FsmMessageObserver()

  override fun start() {
    messageDispatcher.addKeyedObserver("fsm", fsmObserver)
  }

  /**
   * Read when each message is delivered, not at start, so it can be set or replaced at any time;
   * while it is null, decoded messages are dropped.
   */
  private var observer: ((PrivateChatMessage) -> Unit)? = null
  override fun setObserver(observer: (PrivateChatMessage) -> Unit) {
    this.observer = observer
  }

  override fun stop() {
    messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
    // cancelChildren rather than cancel keeps the scope alive, so start can be called again
    // afterwards.
    scope.coroutineContext.cancelChildren()
  }

  private inner class FsmMessageObserver : MessageObserver<Fsm?> {
    override val isRawData: Boolean
      get() = super.isRawData

    override fun onMessage(message: Fsm?) {
      handleFsm(message)
    }

    fun handleFsm(fsm: Fsm?) {
      fsm ?: return
      fsm.private_chat ?: return

      launch {
        val privateChatData = try {
          decodeAsync(fsm.private_chat.data)
        } catch (e: Exception) {
          // decode failed, drop this message
          return@launch
        }
        try {
          val privateChatMessage = PrivateChatMessage(
            privateChatData.uniq_id,
            fsm.private_chat.status.toPrivateChatStatus() ?: return@launch,
            PrivateChatUser(
                privateChatData.initiator?.user_id ?: "",
                privateChatData.initiator?.position
            ),
            PrivateChatUser(
                privateChatData.target?.user_id ?: "",
                privateChatData.target?.position
            )
          )
          observer?.invoke(privateChatMessage)
        } catch (e: Exception) {
          // malformed message is ignored
        }
      }
    }
  }


  private suspend fun decodeAsync(data: ByteString): PrivateChatData = withContext(Dispatchers.Default) {
    PrivateChatData.ADAPTER.decode(data)
  }

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  companion object
}
