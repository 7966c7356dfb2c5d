/*
 * RxJava Consumer for a SubmitVoteResponse that picks one of two optional callbacks by whether the
 * response carries a user vote record.
 */
package com.edu.classroom.vote.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.vote.SubmitVoteResponse
import io.reactivex.functions.Consumer

class VoteRepoImplSubmitVote2<T> constructor(
    private val onVoteRecord: ((SubmitVoteResponse) -> Unit)?,
    private val onEmpty: ((SubmitVoteResponse?) -> Unit)?
) : Consumer<T> {
    override fun accept(it: T) {
        handleResponse(it as SubmitVoteResponse)
    }

    fun handleResponse(it: SubmitVoteResponse) {
        if (PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 9831
            ).isSupported
        ) {
            return
        }
        // Example: a response with user_vote_record set goes whole to onVoteRecord; a response
        // without it calls onEmpty with null, not with the response.
        if (it.user_vote_record != null) {
            onVoteRecord?.invoke(it)
        } else {
            onEmpty?.invoke(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
