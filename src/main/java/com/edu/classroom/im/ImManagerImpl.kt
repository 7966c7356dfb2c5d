package com.edu.classroom.im

import android.content.Context
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.im.api.ImManager
import com.edu.classroom.message.MessageDispatcher

/**
 * The room's chat. Its dependencies are injected after construction (ImManagerImpl_MembersInjector);
 * its ChatList holds the items seen so far.
 */
@ClassroomScope
open class ImManagerImpl(protected val roomId: String) : ImManager {

    lateinit var dispatcher: MessageDispatcher

    lateinit var context: Context

    lateinit var retrofit: IRetrofit

    lateinit var playStatusHandler: PlayStatusHandler

    protected val chatList = ChatList()

    /**
     * Starts the chat over: a playback that is reset or resumed shows its messages again from the
     * recording.
     */
    protected fun fakeChatData() {
        chatList.clear()
    }
}
