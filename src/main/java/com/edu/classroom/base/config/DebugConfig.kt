package com.edu.classroom.base.config

/**
 * The classroom's debug switches: [isDebug] (debug toasts and tools), [localDebugEnabled]
 * (courseware resources use the local test limits) and the cocos debug toast.
 */
class DebugConfig @JvmOverloads constructor(
    val isDebug: Boolean,
    val localDebugEnabled: Boolean = false,
    private val cocosDebugToast: Boolean = false
) {
    fun enableCocosDebugToast(): Boolean = cocosDebugToast
}
