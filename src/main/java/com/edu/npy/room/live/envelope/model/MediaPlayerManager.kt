/*
 * Plays one looping background track from a raw resource and logs every pause, resume, stop and
 * play. Because enablePreInit is false, no player exists until play() builds one. stop() then
 * releases the player and sets it to null, so each play() after a stop creates a fresh player and
 * starts from the beginning.
 */
package com.edu.npy.room.live.envelope.model

import android.media.MediaPlayer
import androidx.core.os.bundleOf

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.live.envelope.log.EnvelopeLog
import com.edu.npy.room.live.stimulate.R

object MediaPlayerManager {
    val enablePreInit = false
    val bgmResid = R.raw.envelope_background
    var mediaPlayer: MediaPlayer? = null
        set(value) {
            field = value
        }

    init {
        // With pre-init off, the player is created lazily by play() instead of here.
        if (enablePreInit) {
            initMediaPlayer()
        }
    }

    var volume = 1.0f
        set(value) {
            field = value
            // If no player exists yet, the value is only stored. initMediaPlayer() sets the new
            // player to 1.0f regardless of this value.
            mediaPlayer?.setVolume(value, value)
        }

    fun initMediaPlayer() {
        mediaPlayer = MediaPlayer.create(ClassroomConfig.getInstance().getContext(), bgmResid)?.apply {
            setVolume(1.0f, 1.0f)
            setOnCompletionListener {

            }
        }
    }
    public fun pause() {
        mediaPlayer?.pause()
        EnvelopeLog.onBgmState(bundleOf("ops" to "pause"))
    }
    public fun resume() {
        mediaPlayer?.start()
        EnvelopeLog.onBgmState(bundleOf("ops" to "resume"))
    }
    public fun stop() {
        // With pre-init on, the player is only stopped and kept. Otherwise it is released and set
        // to null, which is what makes the next play() rebuild it.
        if (enablePreInit) {
            mediaPlayer?.stop()
        } else {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        EnvelopeLog.onBgmState(bundleOf("ops" to "stop"))
    }

    public fun play() {
        // MediaPlayer.create can return null. In that case the calls below are skipped through ?.,
        // but the play event is still logged.
        if (mediaPlayer == null) {
            initMediaPlayer()
        }
        mediaPlayer?.seekTo(0)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
        EnvelopeLog.onBgmState(bundleOf("ops" to "play"))
    }

}
