/*
 * Callback for an app launch attempt. A failure carries a reason with a fixed string value and an
 * optional throwable.
 */
package com.bytedance.bdp.appbase.service.protocol.extra.entity

interface LaunchAppCallback {
    fun onLaunchAppSuccess()
    fun onLaunchAppFail(reason: FailReason, throwable: Throwable?)

    enum class FailReason(val value: String) {
        NO_SUCH_APP("noSuchApp"),
        LAUNCH_FAILED("launchFailed"),
        EXCEPTION_OCCURRED("exceptionOccurred"),
    }
}
