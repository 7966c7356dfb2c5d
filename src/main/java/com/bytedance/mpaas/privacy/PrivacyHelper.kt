package com.bytedance.mpaas.privacy

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.mpaas.app.MpaasApplication

/**
 * The user's consent to the privacy terms, kept across launches. Agreeing sends the local
 * "privacy_agreed" broadcast that the launcher waits for.
 */
object PrivacyHelper {
    private const val PREFS = "mpaas_privacy"
    private const val KEY_AGREED = "privacy_agreed"

    private val prefs
        get() = MpaasApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isPrivacyAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun setPrivacyAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply()
        if (agreed) {
            LocalBroadcastManager.getInstance(MpaasApplication.getContext())
                .sendBroadcast(Intent(KEY_AGREED))
        }
    }
}
