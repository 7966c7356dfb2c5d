/*
 * Adapts an Rx error consumer to the status callback by invoking it with no status and the error;
 * a null callback makes it do nothing.
 */
package com.edu.classroom.courseware

import edu.drariza.page.InteractiveStatus
import io.reactivex.functions.Consumer

/**
 * 获取互动状态失败，回调有交互状态和错误
 */
class RecoveryInteractiveStatusOnError(private val callback: ((InteractiveStatus?, Throwable?) -> Unit)?):
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        callback?.invoke(null, t)
    }

}
