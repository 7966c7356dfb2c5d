package com.dallaren.android.nettime

/**
 * @desc Sync result  listener
 */
interface SyncListener {

    /**
     * reportLog passes on a log line by priority and tag; reportEvent reports a named event.
     */
    fun reportLog(priority: Int, tag: String, message: String)
    fun reportEvent(eventName: String, params: Map<String, String>)

}
