/*
 * Squeezes a view horizontally and lets it spring back, using two prebuilt animation sequences on
 * the target: one through scaleX values 1 to 0.9 and one from 0.9 back to 1, each with an
 * ElasticInterpolator of period 30. Each play call stops both sequences first and then starts only
 * the one it names.
 */
package com.dalridex.live.ui.animation

import android.view.View
import com.dallaren.android.ui.animation.ElasticInterpolator
import com.dallaren.android.ui.animation.animationSequence

class BounceAnimator(target: View) {

    private val shrinkAnimator = animationSequence {
        add {
            setTargets(listOf(target))
            scaleX(floatArrayOf(1f, 0.9f))
            interpolator = ElasticInterpolator(30f)
        }
    }

    private val growAnimator = animationSequence {
        add {
            setTargets(listOf(target))
            scaleX(floatArrayOf(0.9f, 1f))
            interpolator = ElasticInterpolator(30f)
        }
    }

    fun playShrink() {
        growAnimator.stop()
        shrinkAnimator.stop()
        shrinkAnimator.start()
    }

    fun playGrow() {
        growAnimator.stop()
        shrinkAnimator.stop()
        growAnimator.start()
    }
}
