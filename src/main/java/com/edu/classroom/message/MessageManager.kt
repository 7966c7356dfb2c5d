/*
 * Exposes a room's message dispatcher and an optional readiness signal, which is null by default.
 */
package com.edu.classroom.message

import androidx.lifecycle.LiveData

interface MessageManager {
    val dispatcher: MessageDispatcher
    val readyState: LiveData<Boolean>?
        get() = null
}
