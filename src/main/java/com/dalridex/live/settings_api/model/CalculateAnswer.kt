/*
 * Settings model for answer input, with gap times for handwriting and keyboard, a keyboard input
 * length cap of 4, and a recognition host URL.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class CalculateAnswer(
    val hand_write_gap_time: Long = 300,
    val keyboard_gap_time: Long = 800,
    val keyboard_input_max_length:Int = 4,
    val calculate_host: String = "https://recognition-api.example/olhwr/math/latin/recog/number"
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
