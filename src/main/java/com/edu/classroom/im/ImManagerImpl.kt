package com.edu.classroom.im

import android.content.Context
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.im.api.ChatDataChangeListener
import com.edu.classroom.im.api.ChatLog
import com.edu.classroom.im.api.ChatMonitor
import com.edu.classroom.im.api.Condition
import com.edu.classroom.im.api.ImManager
import com.edu.classroom.im.api.Operator
import com.edu.classroom.im.api.provider.apiservice.ImApiService2
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import edu.drariza.chat.ChatChannelMessage
import edu.drariza.chat.PostMessageRequest
import edu.drariza.chat.PostMessageResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The room's chat. Its dependencies are injected after construction (ImManagerImpl_MembersInjector);
 * the messages shown so far are kept in a ChatList so repeats are dropped.
 */
@ClassroomScope
open class ImManagerImpl(protected val roomId: String) : ImManager {

    lateinit var dispatcher: MessageDispatcher

    lateinit var context: Context

    lateinit var retrofit: IRetrofit

    lateinit var playStatusHandler: PlayStatusHandler

    protected val chatList = ChatList()

    private val listeners = mutableListOf<ChatDataChangeListener>()

    /** The room's "chat" messages: the new items that the condition keeps reach the listeners. */
    private val chatObserver = object : MessageObserver<ChatChannelMessage?> {
        override fun onMessage(message: ChatChannelMessage?) {
            val items = chatList.filterNewMessages(message?.chat_item_list.orEmpty().filter { Condition.DEFAULT.matches(it) }.toMutableList())
            if (items.isNotEmpty()) listeners.forEach { it.onChatDataChanged(Operator.Append(items)) }
        }
    }

    fun start() {
        dispatcher.registerObserver("chat", chatObserver)
    }

    fun release() {
        dispatcher.removeObserver(chatObserver)
        listeners.clear()
    }

    fun addChatDataChangeListener(listener: ChatDataChangeListener) {
        listeners.add(listener)
    }

    /** Sends the user's line to the room; the result is logged and reported as the monitor expects. */
    fun sendMessage(content: String): Observable<PostMessageResponse> {
        val start = System.currentTimeMillis()
        return retrofit.create(ImApiService2::class.java)
            .sendMessage(PostMessageRequest.Builder().room_id(roomId).content(content).build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ChatLog.logSendSuccess(content)
                ChatMonitor.reportSendResult(0, content, System.currentTimeMillis() - start)
            }
            .doOnError {
                ChatLog.logSendFailure(content)
                ChatMonitor.reportSendResult(1, content, System.currentTimeMillis() - start)
            }
    }

    /**
     * Starts the chat over: a playback that is reset or resumed shows its messages again from the
     * recording.
     */
    protected fun fakeChatData() {
        chatList.clear()
    }
}
