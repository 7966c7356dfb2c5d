/*
 * Outcome values for an envelope: received, not received, and UNSPECIFIED as a third value.
 */
package com.edu.classroom.envelope.manager

import com.meituan.robust.ChangeQuickRedirect

enum class EnvelopeResult {
    RECEIVED,
    UNRECEIVED,
    UNSPECIFIED;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
