package com.edu.classroom.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.edu.classroom.base.config.ClassroomConfig

/**
 * The classroom's own preferences: the private "classroom" file (device test results, volumes,
 * RTC switches...). Every accessor answers the same store; a null context falls back to the
 * context of the current ClassroomConfig.
 */
object SharedPref {
    private const val NAME = "classroom"

    @JvmStatic
    fun getSharedPreferences(context: Context?): SharedPreferences =
        (context ?: ClassroomConfig.get().context).getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun getPrefs(context: Context?): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun get(context: Context?): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun instance(context: Context?): SharedPreferences = getSharedPreferences(context)

    /** The store that keeps the RTC switches. */
    @JvmStatic
    fun rtcSp(context: Context?): SharedPreferences = getSharedPreferences(context)
}
