/*
 * Declares a single callback that takes text to be shown as a toast.
 */
package com.edu.classroom.courseware.api.interactive

interface AuthorityToastHandler {
    fun showToast(text: String)
}
