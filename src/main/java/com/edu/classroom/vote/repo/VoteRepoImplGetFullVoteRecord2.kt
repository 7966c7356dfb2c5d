/*
 * RxJava error Consumer that casts each item to Throwable and forwards it to the optional onError
 * callback; unlike the GetVoteRecord3 and SubmitVote3 handlers, it prints no stack trace.
 */
package com.edu.classroom.vote.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VoteRepoImplGetFullVoteRecord2<T> constructor(
    private val onError: ((Throwable) -> Unit)?
) : Consumer<T> {
    override fun accept(it: T) {
        handleError(it as Throwable)
    }

    fun handleError(it: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 9828
            ).isSupported
        ) {
            return
        }
        onError?.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
