/*
 * RxJava Consumer that casts each emitted item to GetUserVoteRecordResponse and hands it to the
 * optional onResponse callback; when PatchProxy reports the call as supported, the callback is
 * skipped.
 */
package com.edu.classroom.vote.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.vote.GetUserVoteRecordResponse
import io.reactivex.functions.Consumer

class VoteRepoImplGetVoteRecord2<T> constructor(
    private val onResponse: ((GetUserVoteRecordResponse) -> Unit)?
) : Consumer<T> {
    override fun accept(it: T) {
        handleResponse(it as GetUserVoteRecordResponse)
    }

    fun handleResponse(it: GetUserVoteRecordResponse) {
        if (PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 9829
            ).isSupported
        ) {
            return
        }
        // With a null onResponse, the response is dropped without notice.
        onResponse?.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
