/*
 * Gives views a rounded outline clip whose radius comes from a dimension resource.
 */
package com.edu.classroom.npy.courseware_ui.util

import android.content.Context
import android.view.View
import com.edu.classroom.base.ui.utils.TextureRoundProvider
import com.edu.classroom.npy.courseware_ui.R

class UIUtils {

    companion object {
        fun applyRoundedOutline(view: View?, context: Context?) {
            try {
                // Without a context the radius falls back to 24 pixels, and any exception from the
                // lookup or the outline setup is swallowed.
                val radius = context?.resources?.getDimension(R.dimen.courseware_radius) ?: 24f
                view?.outlineProvider = TextureRoundProvider(radius.toFloat())
                view?.clipToOutline = true
            } catch (e: Exception) {
            }
        }
    }
}
