/*
 * Supplies a ManyAnimator setup that shrinks and fades out everything inside a FrameLayout, then
 * empties it.
 */
package com.edu.npy.room.live

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.view.children

import com.edu.classroom.base.ui.utils.ManyAnimator

// Animates the container's children from 1 to 0, then clears the container.
class StopTimerConfig(private val layout: FrameLayout?): (ManyAnimator) -> Unit {
    override fun invoke(animator: ManyAnimator): Unit = animator.run {
        together {
            anim {
                // Targets are a snapshot of the children taken when this config runs, so views
                // added later are not animated but are still removed at the end.
                setTargets(((layout as ViewGroup).children.toList()))
                scale(1f, 0f)
                interpolator = DecelerateInterpolator(1.5f)
                duration = 400L
            }
            anim {
                setTargets(((layout as ViewGroup).children.toList()))
                // The fade takes 200 ms against the 400 ms shrink, so children vanish halfway
                // through the shrink.
                alpha(1f, 0f)
                interpolator = LinearInterpolator()
                duration = 200L
            }
        }
        onEnd {
            layout?.removeAllViews()
        }
    }
}
