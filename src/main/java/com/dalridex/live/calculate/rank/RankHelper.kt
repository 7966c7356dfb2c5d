/*
 * Maps a rank to a medal image and a display label, and turns an answer time in milliseconds into
 * seconds text. rankText uses the configured maximum rank, while isRankValid uses a fixed range of
 * 1 to 3.
 */
@file:JvmName("RankHelper")

package com.dalridex.live.calculate.rank

import com.dalridex.live.calculate.R
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.settings_api.NpySettingsDelegate

// 计算关卡排名控制
fun medalDrawable(rank: Long): Int {
    // Every rank other than 1 or 2, including zero and negatives, gets the third medal.
    return when (rank) {
        1L -> R.drawable.calculate_first_medal
        2L -> R.drawable.calculate_second_medal
        else -> R.drawable.calculate_third_medal
    }
}

fun rankText(rank: Long): String {
    val maxCount = NpySettingsDelegate.calculateRankConfig.rank_max_count

    // With a maximum of 10, rank 7 shows "7" and rank 11 shows "未上榜".
    if (1 <= rank && maxCount >= rank) {
        return "$rank"
    }

    return "未上榜"
}

fun speedText(time: Long): String {
    return NpyApkConfigDelegate.context.getString(
        R.string.calculate_answer_speed,
        formatSpeed(time)
    )
}

fun formatSpeed(time: Long): String {
    // Subtracting 0.005 before rounding to two places cuts off the third decimal: 1239 ms gives
    // 1.234, shown as "1.23".
    return String.format(
        "%.2f",
        time.toFloat() / 1000.0f - 0.005
    )
}

fun isRankValid(rank: Long): Boolean {
    return 1 <= rank && 3 >= rank
}
