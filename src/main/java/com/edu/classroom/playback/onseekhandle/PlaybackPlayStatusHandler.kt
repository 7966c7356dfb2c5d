/*
 * Fans play-status events from a SyncPlayerController out to every registered PlayStatusWrapper.
 * onPlayStatusStart attaches one shared listener to the player the first time and records each
 * wrapper once, while onPlayStatusStop drops the wrapper and detaches the listener only when no
 * wrappers remain. The listener maps player callbacks to wrapper callbacks, for example onPlaying
 * to onPlayStarted, onNotPlaying to onPlayPaused and onCompletion to onPlayCompleted. It calls the
 * wrappers in the order they were registered.
 */
package com.edu.classroom.playback.onseekhandle

import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.playback.IPlayStatusListener
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.playback.SyncPlayerController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackPlayStatusHandler(private val player: SyncPlayerController) : PlayStatusHandler {

    /**
     * Wrappers are kept in registration order, and duplicates are rejected in onPlayStatusStart,
     * so each wrapper receives each event once.
     */
    private var wrappers: MutableList<PlayStatusWrapper> = mutableListOf()
    /**
     * True while listener is attached to player, which keeps it from being added twice or removed
     * when it is absent.
     */
    private var listening = false

    override fun onPlayStatusStart(wrapper: PlayStatusWrapper) {
        if (PatchProxy.proxy(arrayOf<Any>(wrapper), this, quickRedirect, false, 7910).isSupported) {
            return
        }
        // Runs even for a wrapper that is already present; the listening flag makes the repeat a
        // no-op.
        registerListener()
        if (wrappers.contains(wrapper)) {
            return
        }
        wrappers.add(wrapper)
    }

    override fun onPlayStatusStop(wrapper: PlayStatusWrapper) {
        if (PatchProxy.proxy(arrayOf<Any>(wrapper), this, quickRedirect, false, 7911).isSupported) {
            return
        }
        // remove drops the first equal entry and does nothing for an unknown wrapper;
        // unregisterListener then decides whether the player still needs the listener.
        wrappers.remove(wrapper)
        unregisterListener()
    }

    private fun registerListener() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7912).isSupported) {
            return
        }
        if (listening) {
            return
        }
        player.addPlayStatusListener(listener)
        listening = true
    }

    private fun unregisterListener() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7913).isSupported) {
            return
        }
        if (!listening) {
            return
        }
        // The listener is detached only after the last wrapper is gone. For example, with wrappers
        // A and B, stopping A keeps it attached, and stopping B removes it and clears listening.
        if (wrappers.isEmpty()) {
            player.removePlayStatusListener(listener)
            listening = false
        }
    }

    /**
     * A single instance is kept, so removePlayStatusListener receives the same object that
     * addPlayStatusListener was given.
     */
    private val listener : IPlayStatusListener =

        object : IPlayStatusListener {
            override fun onVideoIndexUpdated(videoIndex: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(videoIndex), this, quickRedirect, false, 7924).isSupported) {
                    return
                }
                // Delegates to the interface's own implementation and forwards nothing to the
                // wrappers, unlike onVideoIndexChanged below.
                super.onVideoIndexUpdated(videoIndex)
            }

            override fun onRedefinitionChanged(isRedefinition: Boolean, playableIndex: Long) {
                if (PatchProxy.proxy(arrayOf<Any>(isRedefinition, playableIndex), this, quickRedirect, false, 7915).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onRedefinitionChanged(isRedefinition, playableIndex)
                }
            }

            override fun onVideoIndexChanged(videoIndex: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(videoIndex), this, quickRedirect, false, 7916).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onVideoIndexChanged(videoIndex)
                }
            }

            override fun onPlaying() {
                if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7917).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onPlayStarted()
                }
            }

            override fun onVolumeChanged(volume: Float) {
                if (PatchProxy.proxy(arrayOf<Any>(volume), this, quickRedirect, false, 7918).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onVolumeChanged(volume)
                }
            }

            override fun onPeriodicChanged(periodic: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any>(periodic), this, quickRedirect, false, 7919).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onPeriodicChanged(periodic)
                }
            }

            override fun onNotPlaying() {
                if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7920).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onPlayPaused()
                }
            }

            override fun onCompletion() {
                if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7921).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onPlayCompleted()
                }
            }

            // Errors are passed to the wrappers unchanged; nothing here detaches the listener or
            // clears wrappers, so later events still reach them.
            override fun onError(error: PlayerException) {
                if (PatchProxy.proxy(arrayOf<Any>(error), this, quickRedirect, false, 7922).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onPlayError(error)
                }
            }

            override fun onTeacherStatusChanged(teacherId: String, status: Int, time: Long) {
                if (PatchProxy.proxy(arrayOf<Any>(teacherId, status, time), this, quickRedirect, false, 7914).isSupported) {
                    return
                }
                wrappers.forEach {
                    it.onTeacherStatusChanged(teacherId, status, time)
                }
            }

        }

    companion object {

        /**
         * Static hook read by every PatchProxy.proxy call, both in this class and in its anonymous
         * listener.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
