/*
 * RxJava Consumer that casts each emitted item to GetUserFullVoteRecordResponse and hands it to
 * the optional onResponse callback, unless PatchProxy reports the call as supported.
 */
package com.edu.classroom.vote.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.vote.GetUserFullVoteRecordResponse
import io.reactivex.functions.Consumer

class VoteRepoImplGetFullVoteRecord1<T> constructor(
    private val onResponse: ((GetUserFullVoteRecordResponse) -> Unit)?
) : Consumer<T> {
    override fun accept(it: T) {
        // The cast is unchecked against T, so items of another type fail here with a
        // ClassCastException.
        handleResponse(it as GetUserFullVoteRecordResponse)
    }

    fun handleResponse(it: GetUserFullVoteRecordResponse) {
        if (PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 9827
            ).isSupported
        ) {
            return
        }
        onResponse?.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
