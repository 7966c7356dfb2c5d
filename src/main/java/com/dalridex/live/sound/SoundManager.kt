/*
 * Plays one raw sound at a time through a single shared MediaPlayer, picking the resource by
 * integer key from SoundResourceMap. Playback is skipped when the sound effect setting is off,
 * unless forced. Each play resets the player, so a new sound cuts off the current one. The other
 * methods act on that same player and log failures instead of throwing.
 */
package com.dalridex.live.sound

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator

class SoundManager {
    private val player = MediaPlayer()

    fun play(
        key: Int,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        loop: Boolean = false,
        force: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        // force ignores the sound effect setting
        if (force || SettingApiDelegate.isSoundEffectOpen()) {
            // Keys with no entry, such as 0 or 34, log an error and play nothing.
            val rawRes = SoundResourceMap.rawResIds[key]
            if (rawRes == null) {
                LogDelegator.e("SoundManager", "raw of key doesn't exist")
                return
            }
            var afd: AssetFileDescriptor? = null
            try {
                afd = NpyApkConfigDelegate.context.resources.openRawResourceFd(rawRes)
                // Reset returns the player to idle, which setDataSource requires even while an
                // earlier sound is still playing or has finished.
                player.reset()
                player.setOnCompletionListener {
                    player.reset()
                    onComplete?.invoke()
                }
                player.setOnPreparedListener {
                    player.setVolume(leftVolume, rightVolume)
                }
                // The offset and length select only this resource's bytes within the file behind
                // the descriptor.
                player.setDataSource(afd!!.fileDescriptor, afd.startOffset, afd.length)
                player.isLooping = loop
                player.prepare()
                player.start()
                // The descriptor is closed here on success and in the catch block on failure.
                afd.close()
            } catch (e: Exception) {
                LogDelegator.e("SoundManager", "play sound error: ${e.message}")
                // runCatching keeps a failing close from throwing out of the handler.
                runCatching { afd?.close() }
            }
        }
    }

    fun resume() {
        try {
            // After a sound completes, the completion listener has reset the player, so start then
            // fails and is only logged.
            if (player.isPlaying) return
            player.start()
        } catch (e: Exception) {
            LogDelegator.e("SoundManager", "resume sound error: ${e.message}")
        }
    }

    fun pause() {
        try {
            if (!player.isPlaying) return
            player.pause()
        } catch (e: Exception) {
            LogDelegator.e("SoundManager", "pause sound error: ${e.message}")
        }
    }

    fun release() = try {
        player.release()
    } catch (e: Exception) {
        LogDelegator.e("SoundManager", "release sound error: ${e.message}")
    }

    fun stop() = try {
        player.stop()
    } catch (e: Exception) {
        LogDelegator.e("SoundManager", "stop sound error: ${e.message}")
    }

    companion object
}
