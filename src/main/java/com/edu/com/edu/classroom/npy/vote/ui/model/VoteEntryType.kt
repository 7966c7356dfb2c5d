/*
 * Two vote entry kinds, ENTERROOM and NORMAL, held in NpyVoteData.type.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

enum class VoteEntryType {
    ENTERROOM,
    NORMAL
    ;
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
