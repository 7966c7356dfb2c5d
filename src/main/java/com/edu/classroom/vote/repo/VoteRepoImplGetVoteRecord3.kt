/*
 * RxJava error Consumer that casts each item to Throwable, prints its stack trace, then forwards
 * it to the optional onError callback.
 */
package com.edu.classroom.vote.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VoteRepoImplGetVoteRecord3<T> constructor(
    private val onError: ((Throwable) -> Unit)?
) : Consumer<T> {
    override fun accept(it: T) {
        handleError(it as Throwable)
    }

    fun handleError(it: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 9830
            ).isSupported
        ) {
            return
        }
        // Printing happens even when onError is null, so the failure still reaches the log.
        it.printStackTrace()
        onError?.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
