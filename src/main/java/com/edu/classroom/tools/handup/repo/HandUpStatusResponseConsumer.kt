/*
 * Adapts an optional callback to an RxJava Consumer of user hand-up status responses; accept
 * forwards each response, and a null callback ignores it.
 */
package com.edu.classroom.tools.handup.repo

import edu.drariza.handup.GetUserHandupResponse
import io.reactivex.functions.Consumer

class HandUpStatusResponseConsumer(private val callback: ((GetUserHandupResponse) -> Unit)?) : Consumer<GetUserHandupResponse> {

    override fun accept(t: GetUserHandupResponse) {
        onResponse(t)
    }

    fun onResponse(response: GetUserHandupResponse) {
        callback?.invoke(response)
    }

}
