/*
 * Smooth-scrolls a RecyclerView to a target item with an elastic easing curve. It uses the
 * centre-alignment distances inherited from its parent and a fixed speed set from the screen
 * density.
 */
package com.dalridex.live.ui.recyclerview.scroller

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.live.ui.animation.ElasticInterpolator
import kotlin.math.sqrt

class TopSmoothScroller(context: Context) : CenterSmoothScroller(context) {
    
    private val interpolator = ElasticInterpolator(1.23f)
    
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // With 480 dpi this gives 120 / 480 = 0.25 ms per pixel.
        return millisecondsPerInch / displayMetrics.densityDpi
    }
    
    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        val tempDx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
        val tempDy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
        // Combines both axes into one straight-line distance. For example, dx 300 and dy 400 give
        // 500.
        val distance = sqrt(tempDx * tempDx + tempDy.toDouble() * tempDy).toInt()
        val time = calculateTimeForDeceleration(distance)
        // A distance of zero gives no time, so no update is sent.
        if (time > 0) {
            // The offsets are negated because the calculated values describe how far the view must
            // move, while the action takes how far to scroll.
            action.update(-tempDx, -tempDy, time, interpolator)
        }
    }
    
    companion object {
        private const val millisecondsPerInch = 120f
    }
}
