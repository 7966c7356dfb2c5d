/*
 * Registers one observer under the dark_room key inside the constructor, with no room enter or
 * exit hook. Each non-null payload is forwarded to a LiveData read through darkRoomMessage; null
 * payloads never reach it.
 */
package com.edu.classroom.tools.dark.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver

/**
 * Follows the room's "dark_room" channel messages (decoded by DarkRoomMessageDecoder) from the
 * time it is made.
 */
@ClassroomScope
class DarkManagerImpl(
    private val dispatcher: MessageDispatcher,
    private val roomId: String
) : DarkManager {

    private val message = MutableLiveData<ByteArray>()

    override val darkRoomMessage: LiveData<ByteArray>
        get() = message

    private val observer = object : MessageObserver<ByteArray?> {
        override fun onMessage(message: ByteArray?) {
            if (message != null) {
                // The qualifier is needed because the parameter named message shadows the field.
                // postValue delivers on the main thread.
                this@DarkManagerImpl.message.postValue(message)
            }
        }
    }

    init {
        dispatcher.registerObserver("dark_room", observer)
    }
}
