package com.dallaren.android.nettime

/**
 * @desc Sync result  listener
 */
interface SyncListener {

    /**
     * Reports a failure by code and method; the overload reports a named event.
     */
    fun reportEvent(errorCode: Int, method: String, errorMessage: String?)
    fun reportEvent(eventName: String, params: Map<String, String?>?)

}
