/*
 * Contract for running the Runnable that handles an asynchronous API call.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.config

import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
interface IAsyncApiHandleScheduler {
    fun scheduleHandle(asyncApiHandleRunnable: Runnable)
}
