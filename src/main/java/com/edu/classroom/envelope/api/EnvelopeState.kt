/*
 * Display states of an envelope: received, not yet received, or switched off.
 */
package com.edu.classroom.envelope.api

import com.meituan.robust.ChangeQuickRedirect

enum class EnvelopeState {
    RECEIVED,
    UNRECEIVED,
    /**
     * Playback sets OFF when replay resumes and keeps the envelope's data.
     */
    OFF;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
