package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * answerType is var so an item's state can change in place.
 */
data class VoteItem(
    val index: Int,
    var answerType: VoteItemAnswerType,
    val itemType: VoteItemType,
    val text: String
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
