/*
 * Rounds a view's corners by giving it a RoundRectOutline and turning on outline clipping.
 */
package com.edu.room.base.anim

import android.content.Context
import android.view.View
import com.edu.room.base.R

class OutlineHelper {

    companion object {
        /** Same as [applyClipOutline]. */
        fun setOutline(view: View?, context: Context?) = applyClipOutline(view, context)

        fun applyClipOutline(view: View?, context: Context?) {
            try {
                view?.let {
                    // The radius is the dp_8 dimension in pixels, or 24 px when context is null;
                    // any exception thrown in this block is swallowed.
                    val radius = context?.resources?.let {
                        it.getDimension(R.dimen.dp_8)
                    } ?: 24.0f
                    it.outlineProvider = RoundRectOutline(radius)
                }
                view?.clipToOutline = true
            } catch (e: Exception) {
            }
        }
    }
}
