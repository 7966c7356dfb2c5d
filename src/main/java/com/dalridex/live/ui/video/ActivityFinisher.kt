/*
 * Wraps an activity as a no-argument function, so invoking it finishes that activity.
 */
package com.dalridex.live.ui.video

import androidx.fragment.app.FragmentActivity

class ActivityFinisher(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        finishActivity()
    }

    private fun finishActivity() {
        activity.finish()
    }
}
