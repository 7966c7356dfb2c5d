/*
 * Holds the toast handler through a weak reference, so getHandler returns null when none is set or
 * it has been collected.
 */
package com.edu.classroom.courseware.api.interactive

import java.lang.ref.WeakReference

object InteractiveAuthTipsProxy {
    private var handlerRef: WeakReference<AuthorityToastHandler>? = null

    fun getHandler() : AuthorityToastHandler? {
        return handlerRef?.get()
    }
}
