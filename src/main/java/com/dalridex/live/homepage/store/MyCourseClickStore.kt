/*
 * Keeps one boolean, whether "my course" was clicked, in the same preferences file the homepage
 * icon cache uses; setClicked writes it asynchronously and hasClicked reads it, false until first
 * written.
 */
package com.dalridex.live.homepage.store

import android.content.Context
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Whether the "my course" entrance was ever opened on this device.
 */
object MyCourseClickStore {
    private const val KEY_MY_COURSE_CLICKED = "key_my_course_clicked"

    /**
     * Looked up on each access, so the app context must be set before the first call.
     */
    private val prefs
        get() = NpyApkConfigDelegate.context.getSharedPreferences("npy_homepage_sp", Context.MODE_PRIVATE)

    fun setClicked(clicked: Boolean) {
        prefs.edit().putBoolean(KEY_MY_COURSE_CLICKED, clicked).apply()
    }

    fun hasClicked(): Boolean = prefs.getBoolean(KEY_MY_COURSE_CLICKED, false)
}
