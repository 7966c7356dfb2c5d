/*
 * Plays short sound effects through one shared SoundPool of up to 30 streams, and does nothing
 * while enable is false. SoundPoolList maps a resource id to its loaded sample id. streamIdMap
 * keeps the last stream id per resource so that stopSound() and stopAllSound() can stop it. The
 * first play of a resource loads it and plays it inside the load-complete callback, while later
 * plays reuse the cached sample directly.
 */
package com.edu.npy.room.live.envelope.model

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

import com.edu.classroom.base.config.ClassroomConfig

object SoundPoolManager {
    var enable = false
    var systemSoundPool: SoundPool?
    var SoundPoolList = HashMap<Int, Int>()
        get() = field
        set(value) {
            field = value
        }
    var streamIdMap = HashMap<Int, Int>()
        get() = field
        set(value) {
            field = value
        }
    fun stopSound(soundResId: Int) {
        streamIdMap.get(soundResId)?.let {
            systemSoundPool?.stop(streamIdMap.get(soundResId)!!)
        }
    }
    fun stopAllSound() {
        for (item in streamIdMap.entries) {
            systemSoundPool?.stop(item.value)
        }
    }
    /**
     * loop is passed to SoundPool.play, where 0 plays once and -1 repeats until stopped.
     */
    fun playSystemSoundPool(soundResId: Int, cacheEnable: Boolean = true, loop: Int = 0) {
        if (!enable) {
            return
        }
        // On the load path, streamId is still 0 when the map is written below, because play runs
        // later in the callback. That callback then overwrites the entry with the real id.
        var streamId = 0
        if (SoundPoolList.get(soundResId) == null) {
            try {
                systemSoundPool!!.load(ClassroomConfig.getInstance().getContext(), soundResId, 1).let {
                    if (cacheEnable) {
                        SoundPoolList.put(soundResId, it)
                    }
                    // This sets the pool-wide listener, replacing any earlier one, and it plays
                    // whichever sample id reports completion.
                    systemSoundPool!!.setOnLoadCompleteListener { _, sampleId, status ->
                        if (!enable) {
                            return@setOnLoadCompleteListener
                        }
                        streamId = systemSoundPool!!.play(sampleId, 1f, 1f, 1, loop,  1f)
                        if (cacheEnable) {
                            streamIdMap.put(soundResId, streamId)
                        }
                        // When cacheEnable is false, the sample is never added to SoundPoolList,
                        // so it is unloaded right after its play starts.
                        if (sampleId !in SoundPoolList.values) systemSoundPool!!.unload(sampleId)
                    }
                }
            } catch (e: Throwable) {

            }
        } else {
            streamId = systemSoundPool!!.play(SoundPoolList.get(soundResId)!!, 1f, 1f, 0, loop,  1f)
        }
        if (cacheEnable) {
            streamIdMap.put(soundResId, streamId)
        }
    }
    fun playSystemSoundPool(soundResId: Int) {
        playSystemSoundPool(soundResId, true, 0)
    }
    init {
        // API 21 and later use the builder with default attributes. Older versions use the
        // constructor on STREAM_MUSIC.
        systemSoundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes =
                AudioAttributes.Builder().build()
            SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(30).build()
        } else {
            SoundPool(
                30,
                AudioManager.STREAM_MUSIC,
                1
            )
        }
    }
}
