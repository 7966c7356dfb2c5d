/*
 * Adapts an Rx success consumer to the same callback shape, passing the response's status and no
 * error. A null response gives a null status, and a null callback does nothing.
 */
package com.edu.classroom.courseware

import edu.drariza.page.GetInteractiveStatusResponse
import edu.drariza.page.InteractiveStatus
import io.reactivex.functions.Consumer

/**
 * 获取互动状态成功，回调有交互状态和错误
 */
class RecoveryInteractiveStatusOnSuccess(private val callback: ((InteractiveStatus?, Throwable?) -> Unit)?) :
    Consumer<GetInteractiveStatusResponse> {
    override fun accept(t: GetInteractiveStatusResponse?) {
        callback?.invoke(t?.status, null)
    }
}
