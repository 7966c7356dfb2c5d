package com.dalridex.live.baseapp.base

import android.view.View
import com.dalridex.live.baseapp.ImmersiveActivity

/**
 * Base of the sign-in screens: full-screen, with the back key only where the screen supports it
 * and the views that take part in the shared-element transition between the screens.
 */
abstract class BaseActivity : ImmersiveActivity() {

    /** Whether the back key closes the screen. */
    open fun supportsBack(): Boolean = false

    /** Views that keep their place while the next screen comes in. */
    open fun getTransitionViews(): List<View> = emptyList()

    /** Views of this screen paired with the views they turn into on the next one. */
    open fun getTransitionViewPairs(): Map<View, View> = emptyMap()

    open fun findViewCached(resId: Int): View? = findViewById(resId)

    override fun onBackPressed() {
        if (supportsBack()) {
            super.onBackPressed()
        }
    }
}
