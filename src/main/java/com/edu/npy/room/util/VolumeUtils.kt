/*
 * Stores and reads two float volume levels in shared preferences, each under its own key. With a
 * null context, saving does nothing and reading returns the given default. Saves use apply, which
 * writes asynchronously.
 */
package com.edu.npy.room.util

import android.content.Context
import com.edu.classroom.base.utils.SharedPref

object VolumeUtils {
    fun saveVolume(context: Context?, volume: Float) {
        context?.let {
            SharedPref.getSharedPreferences(it).edit().putFloat("npy_volume_value", volume).apply()
        }
    }

    fun getVolume(context: Context?, defaultValue: Float): Float {
        // The inner return exits the function directly, so the elvis branch only runs when the
        // context is null.
        return context?.let {
            return SharedPref.getSharedPreferences(it).getFloat("npy_volume_value", defaultValue)
        } ?: defaultValue
    }


    fun saveCallVolume(context: Context?, volume: Float) {
        context?.let {
            SharedPref.getSharedPreferences(it).edit().putFloat("npy_call_value", volume).apply()
        }
    }

    fun getCallVolume(context: Context?, defaultValue: Float): Float {
        return context?.let {
            return SharedPref.getSharedPreferences(it).getFloat("npy_call_value", defaultValue)
        } ?: defaultValue
    }


}
