/*
 * Binds a given view, and shows or hides views on request.
 */
package com.edu.classroom.doodle.api

import android.view.View

interface IDoodleInflate {
    fun bindView(view: View)

    fun showView(view: View)

    fun hideView(view: View)
}
