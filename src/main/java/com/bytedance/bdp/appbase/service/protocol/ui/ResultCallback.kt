package com.bytedance.bdp.appbase.service.protocol.ui

/**
 * Tells the caller of a page or keyboard operation whether it was done, in the shape of the media
 * services' ResultLessCallback: success, or a cause number with a message.
 */
interface ResultCallback {
    fun onSucceed()

    fun onFailed(cause: Int, extraMsg: String)
}
