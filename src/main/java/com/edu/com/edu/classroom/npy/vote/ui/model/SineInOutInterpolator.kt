package com.edu.com.edu.classroom.npy.vote.ui.model

import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect

class SineInOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return easeInOut(input, 0f, 1f, 1f)
    }

    /**
     * Easing equation function for a sinusoidal (sin(t)) easing in/out:
     * acceleration until halfway, then deceleration.
     *
     * @param time       Current time (in frames or seconds).
     * @param start      Starting position.
     * @param end        Final position.
     * @param time_total Duration (in frames or seconds).
     * @return The correct value.
     */
    private fun easeInOut(
        time: Float,
        start: Float,
        end: Float,
        time_total: Float
    ): Float {
        // end is added to start, so time 0 gives start and time_total gives start + end.
        return -end / 2 * (Math.cos(Math.PI * time / time_total)
            .toFloat() - 1f) + start
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
