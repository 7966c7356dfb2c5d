/*
 * Converts sp and dp to whole pixels, reports screen size and navigation bar presence and height,
 * tests touches against view bounds, and hides the soft keyboard. Most helpers read resources from
 * AppConfigDelegate.context, screen size comes from Resources.getSystem(), and getScreenHeight
 * combines hasNavigationBar with getNavigationBarHeight.
 */
package com.dallaren.android.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager

import com.dallaren.android.appcontext.AppConfigDelegate

object ScreenUtils2 {
    private var defaultNoneValue = -3
    private var defaultUnsetValue = -1

    @JvmStatic
    fun spToPx(f: Float): Int {
        val resources = AppConfigDelegate.context.resources
        // Scales by scaledDensity, so the user's font size setting counts, and adds 0.5 before
        // truncating: 14sp at scaledDensity 2.75 gives 38.5 + 0.5 = 39.
        return (f * resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxForContext(context: Context, f: Float): Float {
        val resources = context.resources
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.0 returns 20.
        return (f * resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    @JvmStatic
    fun dpToPx(f: Float): Int {
        val resources = AppConfigDelegate.context.resources
        // Same rounding as dpToPxForContext, but it uses the application context's density and
        // returns an Int.
        return (f * resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        // Adds the navigation bar height only when hasNavigationBar reports a bar for
        // AppConfigDelegate.context.
        return if (hasNavigationBar(AppConfigDelegate.context)) {
            Resources.getSystem().displayMetrics.heightPixels + getNavigationBarHeight()
        } else {
            Resources.getSystem().displayMetrics.heightPixels
        }
    }


    @JvmStatic
    fun hasNavigationBar(context: Context?): Boolean {
        var z = false
        // For an Activity, compares the display's real size with the size given to the app, and
        // any gap in width or height counts as a bar: a real height of 2340 against 2220 gives
        // true.
        if (context is Activity) {
            val windowManager = context.windowManager
            val defaultDisplay = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getRealMetrics(displayMetrics)
            val i = displayMetrics.heightPixels
            val i2 = displayMetrics.widthPixels
            val displayMetrics2 = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics2)
            if (i2 - displayMetrics2.widthPixels > 0 || i - displayMetrics2.heightPixels > 0) {
                z = true
            }
            return z
        } else if (ViewConfiguration.get(context)
                .hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(
                KeyEvent.KEYCODE_BACK
            )
        ) {
            // Without an Activity, a permanent menu key or a hardware back key means no on-screen
            // bar; otherwise a bar is assumed.
            return false
        } else {
            return true
        }
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = AppConfigDelegate.context.resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform defines no such dimen, so the method then
        // returns 0.
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    /**
     * True when the event lies outside the view's bounds, measured in window coordinates.
     */
    @JvmStatic
    fun isOutsideView(view: View, motionEvent: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = view.height + top
        val right = view.width + left
        // Edges count as outside: with left 10 and width 100, right is 110, and an x of 110
        // returns true.
        return motionEvent.x <= left || motionEvent.x >= right || motionEvent.y <= top ||
                motionEvent.y >= bottom
    }

    /**
     * True when the event lies outside every one of the views.
     */
    @JvmStatic
    fun isOutsideViews(views: List<View>, motionEvent: MotionEvent): Boolean {
        for (view in views) {
            if (!isOutsideView(view, motionEvent)) {
                return false
            }
        }
        // An empty list returns true.
        return true
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
