/*
 * Returns the cached preferences once that field is initialized; until then each call reads the
 * private "classroom" preferences from the given context.
 */
package com.edu.room.base.anim

import android.content.Context
import android.content.SharedPreferences

object ClassroomPrefs {

    private lateinit var sharedPreference: SharedPreferences

    fun getPreferences(context: Context): SharedPreferences {
        return if (::sharedPreference.isInitialized) {
            sharedPreference
        } else {
            context.getSharedPreferences("classroom", Context.MODE_PRIVATE)
        }
    }
}
