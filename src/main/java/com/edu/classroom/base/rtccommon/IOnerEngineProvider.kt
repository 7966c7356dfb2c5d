/*
 * Contract for creating a WrappedEngine from a context, an app id and three flags, then releasing
 * it.
 */
package com.edu.classroom.base.rtccommon

import android.content.Context

interface IOnerEngineProvider {
    fun createEngine(
        context: Context, appId: String, daeIsOnline: Boolean, shouldReconnect: Boolean,
        isRecordClass: Boolean
    ): WrappedEngine

    fun release()
}
