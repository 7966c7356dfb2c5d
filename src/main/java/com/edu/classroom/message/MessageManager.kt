package com.edu.classroom.message

import androidx.lifecycle.LiveData

interface MessageManager {
    val dispatcher: MessageDispatcher
    /**
     * Null by default, meaning this manager exposes no readiness signal.
     */
    fun getReadyState(): LiveData<Boolean>? = null
}
