/*
 * Starts an active upload of the ALog log directory for a time window through ApmAgent. Before the
 * upload, the observer flushes and shards the logs. A shared flag rejects new requests while one
 * is in flight, and the completion callback clears it.
 */
package com.edu.classroom.base.log

import com.bytedance.apm.listener.IALogActiveUploadCallback
import com.bytedance.apm.listener.IALogActiveUploadObserver
import com.bytedance.apm.ApmAgent
import com.ss.android.agilelogger.ALog

object ALogUtils {
    /**
     * Set right after the upload is handed to ApmAgent and reset only in the callback, so a second
     * request logs an error and returns.
     */
    private var uploading = false

    /** Same as [uploadALogInternal]. */
    fun uploadLog(beginTime: Long, endTime: Long, scene: String) = uploadALogInternal(beginTime, endTime, scene)

    fun uploadALogInternal(
        beginTime: Long,
        endTime: Long,
        scene: String
    ) {
        if (uploading) {
            ClassroomLog.error("ALogUtils#uploadALogInternal, stop upload because isUpdating")
            return
        }
        if (ALog.sConfig != null && !ALog.sConfig.logDirPath.isNullOrEmpty()) {
            // Flushes and forces sharding so that recent entries are in files before upload, then
            // waits one second. Failures are only logged and do not stop the upload.
            val observer = IALogActiveUploadObserver {
                try {
                    ALog.flush()
                    ALog.forceLogSharding()
                    ClassroomLog.info("ALogUtils#uploadALogInternal#observer, forceLogSharding")
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    ClassroomLog.error("ALogUtils#uploadALogInternal#observer, Error in flush ALog to file!", e)
                }
            }
            val callback = IALogActiveUploadCallback { success, res ->
                ClassroomLog.info("ALogUtils#uploadALogInternal#callback, success=$success, res=$res")
                // Cleared whatever the outcome, so a failed upload does not block the next one.
                uploading = false
            }
            // Dividing by 1000 turns millisecond inputs into whole seconds; 90500 becomes 90.
            ApmAgent.activeUploadAlog(ALog.sConfig.logDirPath, beginTime / 1000, endTime / 1000, scene, observer, callback)
            uploading = true
        } else {
            ClassroomLog.warn(
                "ALogUtils#uploadALogInternal fail: ${
                    if (ALog.sConfig == null) {
                        "ALog.sConfig is null"
                    } else {
                        "ALog logDirPath is empty!"
                    }
                }"
            )
        }
    }
}
