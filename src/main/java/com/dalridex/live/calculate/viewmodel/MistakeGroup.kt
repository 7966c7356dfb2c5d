package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon

/** The mistakes of one day (dayTs) in the mistake book, with the group's select-all flag. */
data class MistakeGroup(
    val dayTs: Long = 0L,
    val outcomes: List<MistakeOutcomeItem> = emptyList(),
    val allSelected: Boolean = false
)

/** One wrong answer: the quiz, the answer given and whether it is selected for deletion. */
data class MistakeOutcomeItem(
    val outcomeDocId: String = "",
    val quiz: Pb_NpyApiCommon.CheckpointQuiz? = null,
    val questionValue: Int = 0,
    val result: String? = null,
    val createTime: Long = 0L,
    val selected: Boolean = false
)
