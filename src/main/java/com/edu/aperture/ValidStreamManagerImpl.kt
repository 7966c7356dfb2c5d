/*
 * Implements both the valid-stream manager and the stream-change listener, but every method has an
 * empty body. Adding, removing, replacing or refreshing streams therefore changes no state.
 * Connection loss, resets and type changes are ignored in the same way. hasValidStreams always
 * returns true.
 */
package com.edu.aperture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.rtc.api.IStreamChangeListener
import com.edu.classroom.rtc.api.UserStream

/**
 * Because it implements both interfaces, one instance can be consulted as a manager and registered
 * as a listener.
 */
class ValidStreamManagerImpl : IValidStreamManager, IStreamChangeListener {

    private val roomStreams: LiveData<HashMap<String, HashMap<String, UserStream>>> = MutableLiveData()
    private var valid: Boolean = true
    /**
     * Returns valid, which starts true and is reassigned nowhere in this class.
     */
    override fun hasValidStreams(): Boolean = this.valid

    override fun addValidStream(userStream: UserStream) {
    }

    override fun removeValidStream(uid: String) {
    }

    override fun updateTeacherStream(roomId: String, teacherStream: UserStream) {
    }

    override fun replaceStream(roomId: String, userStream: UserStream) {
    }

    override fun onStreamAdded(roomId: String, streamName: String) {
    }

    override fun onStreamRemoved(roomId: String, streamName: String) {
    }

    override fun refreshStream(roomId: String, userStream: UserStream) {
    }

    override fun onConnectionLost() {
    }

    override fun onStreamsReset() {
    }

    override fun onStreamTypeChanged(roomId: String, userId: String) {
    }

}
