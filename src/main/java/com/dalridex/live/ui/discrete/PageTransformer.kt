package com.dalridex.live.ui.discrete

import android.view.View

/**
 * Changes a page of a paged list as it moves: position 0 is the centred page, -1 and 1 its
 * neighbours, in between while scrolling.
 */
interface PageTransformer {
    fun transform(view: View, f: Float)
}
