/*
 * Forwards a put-down response to the optional caller callback; a null callback makes this a
 * no-op.
 */
package com.edu.classroom.tools.handup.manager

import edu.drariza.handup.PutDownResponse

internal class PutDownSuccessCallback(private val onSuccess: ((PutDownResponse) -> Unit)?) : (PutDownResponse) -> Unit {
    override fun invoke(response: PutDownResponse) {
        onSuccess?.invoke(response)
    }
}
