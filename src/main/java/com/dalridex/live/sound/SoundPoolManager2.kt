/*
 * Preloads a fixed list of raw sounds into one SoundPool when the object is first accessed. It
 * plays them as short streams that can overlap, gated by the sound effect setting. Each successful
 * play records its stream id under the sound id that was passed in.
 */
package com.dalridex.live.sound

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.sound.impl.R
import com.dallaren.android.log.LogDelegator

object SoundPoolManager2 {

    private val soundIds = listOf(
        R.raw.click,
        R.raw.calc_result_bg_music,
        R.raw.calc_result_star,
        R.raw.calculate_home_item_locked,
        R.raw.calculate_sound_answer_right,
        R.raw.calculate_answer_false,
        R.raw.sound_calculate_ready_go,
        R.raw.ai_lesson_course_tips,
        R.raw.ai_lesson_module_tips,
        R.raw.sound_result_no_reward,
        R.raw.sound_result_has_reward,
        R.raw.sound_result_star_fly,
    )
    /**
     * At most four streams play at once; a fifth play makes SoundPool stop the lowest-priority
     * stream.
     */
    private val soundPool: SoundPool =
        SoundPool.Builder()
            .setMaxStreams(4)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .build()
    private val loadedStreams = mutableMapOf<Int, Int>()

    /**
     * Loading is asynchronous, so a play soon after first access can fail until the sample is
     * ready.
     */
    init {
        for (id in soundIds)
            soundPool.load(NpyApkConfigDelegate.context, id, 1)
    }

    /**
     * 播放音频
     * @param soundId 音频 id
     * @param leftVolume 0.0 ~ 1.0
     * @param rightVolume 0.0 ~ 1.0
     * @param priority 优先级
     * @param loop 0->不循环，-1->一直循环
     * @param rate 0.5 ~ 2.0 （播放速率）
     */
    fun play(
        soundId: Int,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        priority: Int = 0,
        loop: Int = 0,
        rate: Float = 1f,
    ) {
        if (!SettingApiDelegate.isSoundEffectOpen()) return
        val streamId = soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate)
        // SoundPool returns 0 when no stream could be started, for example for a sample that is
        // not yet loaded.
        if (streamId == 0) {
            LogDelegator.e("SoundPoolManager", "play sound error")
        } else {
            // Only the latest stream per sound id is kept; a repeated play overwrites the earlier
            // entry.
            loadedStreams[soundId] = streamId
        }
    }

}
