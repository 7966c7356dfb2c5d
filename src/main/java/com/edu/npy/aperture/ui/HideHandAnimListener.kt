/*
 * Hides the given view with GONE once the animation it listens to ends.
 */
package com.edu.npy.aperture.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideHandAnimListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
