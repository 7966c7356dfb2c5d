/*
 * Immutable data class bundling a VoteEntryType, a VoteData and an FsmField.FieldStatus; the
 * generated equals and copy cover all three fields.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect
import edu.drariza.common.FsmField
import edu.drariza.vote.VoteData

data class NpyVoteData(
    val type: VoteEntryType,
    val voteData: VoteData,
    val status: FsmField.FieldStatus
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
