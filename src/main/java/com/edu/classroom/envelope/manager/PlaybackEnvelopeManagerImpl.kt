/*
 * Extends the base envelope manager for replays. On enterRoom it registers a play-status listener
 * with the PlayStatusHandler, and on exitRoom it removes that listener. The listener tracks
 * whether playback is running. Each time playback goes from paused to playing, it re-emits the
 * envelope held in envelopeInfoSubject as OFF with the same data.
 */
package com.edu.classroom.envelope.manager

import com.edu.classroom.envelope.api.EnvelopeInfo
import com.edu.classroom.envelope.api.EnvelopeRepository
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.PlayStatusWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackEnvelopeManagerImpl(
    roomId: String,
    messageDispatcher: MessageDispatcher,
    envelopeRepo: EnvelopeRepository,
    private val playStatusHandler: PlayStatusHandler
) : EnvelopeManagerImpl(roomId, messageDispatcher, envelopeRepo) {

    /**
     * Last known play state. It starts false, so the first playing=true callback counts as a start
     * and emits OFF.
     */
    private var playing = false

    private val playStatusWrapper = object : PlayStatusWrapper() {

        override fun onPlayStatusChanged(playing: Boolean, curPos: Long) {
            if (PatchProxy.proxy(arrayOf<Any>((if (playing) 1 else 0).toByte(), curPos), this, patchRedirect, false, 6547).isSupported) {
                return
            }
            super.onPlayStatusChanged(playing, curPos)
            // A pause only records the state and emits nothing.
            if (!playing) {
                this@PlaybackEnvelopeManagerImpl.playing = false
            } else if (!this@PlaybackEnvelopeManagerImpl.playing) {
                // Only a paused-to-playing edge reaches this branch, and repeated playing=true
                // callbacks are ignored. For example, the sequence false, true, true emits OFF
                // once. If the subject holds no value yet, nothing is emitted.
                this@PlaybackEnvelopeManagerImpl.playing = true
                // Switch the currently shown envelope off, keeping its data
                envelopeInfoSubject.value?.let {
                    envelopeInfoSubject.onNext(EnvelopeInfo(EnvelopeState.OFF, it.data))
                }
            }
        }

        override fun onPlayStatusReset() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 6548).isSupported) {
                return
            }
            super.onPlayStatusReset()
            // After a reset the state counts as playing, so the next playing=true callback emits
            // no OFF. Only a pause followed by play does.
            this@PlaybackEnvelopeManagerImpl.playing = true
        }
    }

    override fun enterRoom() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 6542).isSupported) {
            return
        }
        // Base room setup runs before the listener is registered.
        super.enterRoom()
        registerPlayStatus()
    }

    override fun exitRoom() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 6543).isSupported) {
            return
        }
        // Base exit runs first, and then the listener is removed.
        super.exitRoom()
        unregisterPlayStatus()
    }

    private fun registerPlayStatus() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 6544).isSupported) {
            return
        }
        // The same wrapper instance is passed here and to onPlayStatusStop, so both calls refer to
        // one listener.
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    private fun unregisterPlayStatus() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 6545).isSupported) {
            return
        }
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
