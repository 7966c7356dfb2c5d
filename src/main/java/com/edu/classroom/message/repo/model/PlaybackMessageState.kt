package com.edu.classroom.message.repo.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the playback's messages are downloaded and stored, ready to follow the video. */
class PlaybackMessageState {
    internal val readyData = MutableLiveData<Boolean>(false)

    val ready: LiveData<Boolean>
        get() = readyData
}
