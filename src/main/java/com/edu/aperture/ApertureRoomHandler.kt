/*
 * Ties the mic state machine inherited from AbstractMicFsmManager to playback status within one
 * classroom scope. Entering the room registers a listener with playStatusHandler, and exiting
 * unregisters that same listener. Both return Completables that are already complete. While the
 * listener is registered, playback going live or a status reset calls reset().
 */
package com.edu.aperture

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.decoder.LinkMicDecoder
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

@ClassroomScope
class ApertureRoomHandler(
    messageDispatcher: MessageDispatcher,
    linkMicDecoder: LinkMicDecoder

) : AbstractMicFsmManager(messageDispatcher, linkMicDecoder) {

    // Resets the mic state when playback goes live or its status is reset
    private val statusListener = object : PlayStatusWrapper() {
        // A change to non-live status leaves the mic state untouched.
        override fun onPlayStatusChanged(isLive: Boolean, streamId: Long) {
            if (isLive) reset()
        }

        override fun onPlayStatusReset() {
            reset()

        }
    }

    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        playStatusHandler.onPlayStatusStart(statusListener)
        return Completable.complete()
    }

    override fun onExitRoom(): Completable {
        // Passes the same listener object that onEnterRoom registered.
        playStatusHandler.onPlayStatusStop(statusListener)
        return Completable.complete()
    }
}
