/*
 * Pairs a VoteItem with a VoteItemView; voteItem is var, so the item can be swapped while the view
 * stays the same.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.edu.com.edu.classroom.npy.vote.ui.widget.VoteItemView
import com.meituan.robust.ChangeQuickRedirect

data class VoteItemBean(
    var voteItem: VoteItem,
    val voteItemView: VoteItemView
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
