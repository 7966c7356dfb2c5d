/*
 * Listener for overall preload progress, per-segment progress, and failure with a code and
 * message.
 */
package com.edu.classroom.base.preload.resource

interface PreloadCallback {
    fun onProgress(progress: Int)

    fun onSegmentProgress(segmentId: Int, progress: Int)

    fun onFailed(code: Int, msg: String)

    companion object
}
