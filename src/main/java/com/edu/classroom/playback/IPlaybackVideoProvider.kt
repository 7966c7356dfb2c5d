package com.edu.classroom.playback

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

/**
 * Gives the playback's video views by user id: the teacher's main view, or a student's video
 * (stage or teacher-equipment source, see [VideoTag]) while it covers the playback position.
 */
interface IPlaybackVideoProvider {

    /**
     * Which source of a user's videos is meant.
     */
    enum class VideoTag {
        VidSourceTagStage,
        VidSourceTagTeacher
    }

    fun createPlayerViewByUid(uid: String, isMyself: Boolean, tag: VideoTag?): LiveData<TextureView>

    /**
     * True once the user's video failed; null while no video of the user is bound.
     */
    fun observeVideoError(uid: String, tag: VideoTag?): LiveData<Boolean>?

    fun getVideoView(uid: String, isMain: Boolean, tag: VideoTag?): LiveData<TextureView> =
            createPlayerViewByUid(uid, isMain, tag)

    /**
     * The user's video is shown while it plays without error.
     */
    fun isVideoOpened(uid: String): LiveData<Boolean> =
            observeVideoError(uid, null)?.let { error -> Transformations.map(error) { !it } }
                    ?: MutableLiveData(false)
}
