/*
 * Keeps one boolean per user in the npy_calculate_sp preferences, under a key that ends with the
 * userId.
 */
package com.dalridex.live.privacy.prefs

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

object AuthPreferences :
    MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_calculate_sp", 1) {
    private val editor = edit()

    /**
     * Returns false for any userId that has never been set.
     */
    fun isDialogShown(userId: String): Boolean =
        getBoolean("key_user_auth_notify_dialog_$userId", false)

    fun setDialogShown(show: Boolean, userId: String) {
        editor.putBoolean("key_user_auth_notify_dialog_$userId", show)
    }
}
