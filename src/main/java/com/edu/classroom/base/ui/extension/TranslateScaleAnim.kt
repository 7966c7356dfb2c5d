/*
 * Configures a given ManyAnimator from this object's public properties: a spring-interpolated
 * animation and a linear animation on view, a third linear animation on dialog when it is
 * non-null, and onEnd registered through doOnEnd. Callers set the properties first, then invoke
 * the object with the animator.
 */
package com.edu.classroom.base.ui.extension

import android.app.Dialog
import android.view.View
import android.view.animation.LinearInterpolator
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.utils.AnAnimator
import com.edu.classroom.base.ui.utils.ManyAnimator

// Builds a spring animation and a linear animation on the view, plus an
// optional linear animation on the dialog, then calls onEnd when finished.
class TranslateScaleAnim protected constructor() : (ManyAnimator) -> Unit {

    /**
     * Both lateinit properties, view and onEnd, must be assigned before the setup blocks read
     * them, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var view: View

    var springStart: Float = 0f
    var springEnd: Float = 0f
    var springFactor: Float = 0f
    var springDuration: Long = 0

    var linearStart: Float = 0f
    var linearEnd: Float = 0f
    var linearDuration: Long = 0

    /**
     * When null, the third animation is skipped, and dialogStart, dialogEnd and dialogDuration go
     * unused.
     */
    var dialog: Dialog? = null
    var dialogStart: Float = 0f
    var dialogEnd: Float = 0f
    var dialogDuration: Long = 0

    lateinit var onEnd: () -> Unit

    private fun buildAnimations(anim: ManyAnimator) {
        anim.setup {
            animate {
                setTargets(listOf(view))
                springTo(floatArrayOf(springStart, springEnd))
                setInterpolator(SpringInterpolator(springFactor))
                setDuration(springDuration)
            }
            animate {
                setTargets(listOf(view))
                linearTo(floatArrayOf(linearStart, linearEnd))
                setInterpolator(LinearInterpolator())
                setDuration(linearDuration)
            }
            dialog?.let { d ->
                animate {
                    setTarget(d)
                    translateTo(floatArrayOf(dialogStart, dialogEnd))
                    setInterpolator(LinearInterpolator())
                    setDuration(dialogDuration)
                }
            }
            doOnEnd {
                onEnd()
            }
        }
    }

    /**
     * Lets an instance be passed wherever a (ManyAnimator) -> Unit is expected, forwarding to
     * buildAnimations.
     */
    override operator fun invoke(animator: ManyAnimator) = buildAnimations(animator)

}
