package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * voteItemAnswerType is var so an item's state can change in place.
 */
data class VoteItem(
    val voteItemIndex: Int,
    var voteItemAnswerType: VoteItemAnswerType,
    val voteItemType: VoteItemType,
    val text: String
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
