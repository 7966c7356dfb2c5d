/*
 * Immutable data class pairing a monitorUid string with an NpyVoteData value.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

data class MonitorNpyVoteData(
    val monitorUid: String,
    val data: NpyVoteData
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
