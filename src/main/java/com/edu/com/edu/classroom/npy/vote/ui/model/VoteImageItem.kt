/*
 * Three drawable resource ids for one vote image, among which VoteImageRegistry chooses by
 * VoteItemAnswerType.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

data class VoteImageItem(
    val unSelect: Int,
    val select: Int,
    val unSelectAble: Int
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
