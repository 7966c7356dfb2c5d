/*
 * Contract for raising and lowering a hand in a room; both callbacks default to null, and each
 * call returns a Disposable for cancelling it.
 */
package com.edu.classroom.tools.handup.repo

import edu.drariza.handup.HandupResponse
import edu.drariza.handup.PutDownResponse
import io.reactivex.disposables.Disposable

interface HandUpRepository {
    fun handsUp(
        roomId: String,
        userId: String,
        onResponse: ((HandupResponse) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Disposable

    fun putDown(
        roomId: String,
        onResponse: ((PutDownResponse) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Disposable
}
