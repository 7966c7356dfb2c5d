/*
 * Plays short raw sound resources through one shared android SoundPool. Loading is asynchronous,
 * so play and playCached put the sample id in waiting, and the load listener plays it once loaded.
 * Sounds not in cached are unloaded right after that play; cached ones stay in loaded so they
 * replay at once. The listener and the play methods all lock the same instance.
 */
package com.edu.classroom.base.player

import android.media.AudioAttributes
import com.edu.classroom.base.config.ClassroomConfig

/**
 * The classroom's short sound effects (raw resources): [play] loads the sound and plays it once
 * loaded; [playCached] keeps it loaded, so later plays start at once.
 */
class SoundPool private constructor() {

    /**
     * MAX_STREAMS caps how many sounds play at the same time.
     */
    private val pool = android.media.SoundPool.Builder()
        .setMaxStreams(MAX_STREAMS)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    private val cached = HashMap<Int, Int>()
    private val loaded = HashSet<Int>()
    private val waiting = HashSet<Int>()

    init {
        pool.setOnLoadCompleteListener { p, sampleId, status ->
            synchronized(this) {
                // A non-zero status means the load failed, so the id is no longer awaited and
                // nothing plays.
                if (status != 0) {
                    waiting.remove(sampleId)
                    return@setOnLoadCompleteListener
                }
                loaded.add(sampleId)
                // Plays at volume 1 on both sides, priority 1, no loop and normal rate.
                if (waiting.remove(sampleId)) p.play(sampleId, 1f, 1f, 1, 0, 1f)
                if (sampleId !in cached.values) {
                    loaded.remove(sampleId)
                    p.unload(sampleId)
                }
            }
        }
    }

    fun play(rawRes: Int) {
        synchronized(this) {
            // The lock is held across load and add, so the listener cannot handle the finished
            // load before the id is in waiting.
            waiting.add(pool.load(ClassroomConfig.get().context, rawRes, 1))
        }
    }

    /** Plays the sound, kept loaded for later plays when [cache] is set (see [playCached]). */
    fun play(rawRes: Int, cache: Boolean) = if (cache) playCached(rawRes) else play(rawRes)

    fun playCached(rawRes: Int) {
        synchronized(this) {
            val id = cached[rawRes]
            if (id == null) {
                val newId = pool.load(ClassroomConfig.get().context, rawRes, 1)
                cached[rawRes] = newId
                waiting.add(newId)
            } else if (id in loaded) {
                pool.play(id, 1f, 1f, 1, 0, 1f)
            } else {
                waiting.add(id)
            }
        }
    }

    companion object {
        private const val MAX_STREAMS = 4
        private val shared by lazy { SoundPool() }

        @JvmStatic
        fun getInstance(): SoundPool = shared
    }
}
