package com.edu.com.edu.classroom.npy.vote.ui.model

import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect

class SineInOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // The eased value is taken at a fixed time; input is not used.
        return easeInOut(0.21f * 2, 0f, 0.58f, 1f)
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
        // end is added to start, so time 0 gives start and time_total gives start + end. Here the
        // arguments (0.42, 0, 0.58, 1) give about 0.218.
        return -end / 2 * (Math.cos(Math.PI * time / time_total)
            .toFloat() - 1f) + start
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
