package com.dalridex.live.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Short toasts of the app. The flag callers pass picks the text size: the phone size, or the
 * larger size of the pad layout.
 */
object ToastHelper {
    private const val PHONE_TEXT_SP = 14f
    private const val PAD_TEXT_SP = 20f

    /** Shown with the app's context, in the phone size. */
    fun showToast(msg: String) {
        showToast(NpyApkConfigDelegate.context, msg, true)
    }

    fun showToast(context: Context, msg: String, usePhoneDimen: Boolean) {
        show(context, msg, usePhoneDimen)
    }

    fun show(context: Context, @StringRes msgRes: Int, usePhoneDimen: Boolean) {
        show(context, context.getString(msgRes), usePhoneDimen)
    }

    /** An empty text shows nothing; a call from another thread shows it on the main thread. */
    fun show(context: Context, msg: String, usePhoneDimen: Boolean) {
        if (msg.isEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(context, msg, usePhoneDimen) }
            return
        }
        val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
        (toast.view?.findViewById<android.widget.TextView>(android.R.id.message))?.textSize =
            if (usePhoneDimen) PHONE_TEXT_SP else PAD_TEXT_SP
        toast.show()
    }
}
