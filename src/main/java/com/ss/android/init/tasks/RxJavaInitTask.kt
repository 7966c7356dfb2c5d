/*
 * Installs a global handler for the errors RxJavaPlugins routes to it. In debug builds the handler
 * rethrows them; otherwise it logs the stack trace and prints it.
 */
package com.ss.android.init.tasks

import android.util.Log
import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * @description: 初始化 RxJava
 */
class RxJavaInitTask : InitTask() {

    override fun run() {
        LogDelegator.d("mPaaSInit", "RxJavaInitTask start")
        initRxJavaErrorHandler()
        LogDelegator.d("mPaaSInit", "RxJavaInitTask end")
    }

    private fun initRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    object RxErrorHandler: Consumer<Throwable> {

        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            if (NpyApkConfigDelegate.isDebug) {
                // Rethrowing makes the failure surface at once in debug builds, so the logging
                // below runs only when isDebug is false.
                throw e
            }
            LogDelegator.e("RxJavaInitTask", Log.getStackTraceString(e))
            e.printStackTrace()
        }
    }
}
