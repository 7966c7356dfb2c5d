/*
 * Maps integer sound keys to raw audio resource ids. SoundManager.play looks up its key here and
 * logs and returns when the key has no entry.
 */
package com.dalridex.live.sound

import com.dalridex.live.sound.impl.R

object SoundResourceMap {
    /**
     * Keys run from 1 to 33 without gaps or repeats. If a key were repeated, mapOf would keep only
     * the later pair. A lookup outside that range, such as rawResIds[34], returns null.
     */
    val rawResIds = mapOf(
        1 to R.raw.welcome,
        2 to R.raw.get_trial,
        3 to R.raw.get_trial_success,
        4 to R.raw.class_ready,
        5 to R.raw.living,
        6 to R.raw.evaluation_ready,
        7 to R.raw.reward_stars,
        8 to R.raw.pendant_success,
        9 to R.raw.calculate_home_guide,
        10 to R.raw.sound_calculate_answer_bgm,
        11 to R.raw.sound_calculate_home_bgm,
        12 to R.raw.sound_calculate_answer_guide_first,
        13 to R.raw.sound_calculate_answer_guide_second,

        14 to R.raw.homework_exit,
        15 to R.raw.homework_loading,
        16 to R.raw.sound_profile_pendant_guide,
        17 to R.raw.homework_guide_evaluate,
        18 to R.raw.sound_lecturer_video_guide,
        19 to R.raw.sound_lecturer_image_guide,
        20 to R.raw.evaluation_first_into_start_eval_guide,

        21 to R.raw.evaluation_take_photo_guide,
        22 to R.raw.evaluation_photo_permssion_refused,
        23 to R.raw.evaluation_window_exit,
        24 to R.raw.evaluation_camera_cant_use,
        25 to R.raw.evaluation_flower,
        26 to R.raw.evaluation_take_photo,
        27 to R.raw.evaluation_photo_out,
        28 to R.raw.evaluation_take_photo_btn_out,
        29 to R.raw.evaluation_user_ufo_open,
        30 to R.raw.evaluation_user_ufo_show,

        31 to R.raw.museum_restrict_game_duration,
        32 to R.raw.museum_restrict_class_time,
        33 to R.raw.museum_restrict_rest_time,
    )
}
