/*
 * Turns a login error code and an optional server message into user-facing text from string
 * resources, with fixed texts for a few codes.
 */
package com.dalridex.live.login.error

import android.content.Context
import com.dalridex.live.login.R
import com.dallaren.android.network.NetworkUtils

/**
 * 把 error_code / error_msg 转成合适的文案。
 */
object LoginErrorMessages : com.bytedance.sdk.account.error.AccountErrorMessages() {

    fun resolveErrorMessage(context: Context, errorMessage: String?, code: Int): String {
        var message = errorMessage
        return when (code) {

            1006 -> {
                context.getString(R.string.mobile_not_exist)
            }

            -12,
            -13, -14, -15 -> {
                context.getString(R.string.network_err)
            }

            -18 -> {
                context.getString(R.string.error_not_know, code)
            }

            else -> {
                // For any other code, a lost connection overrides the server message, and a null
                // message falls back to the unknown-error text; e.g. code 7 while online with a
                // null message gives error_not_know formatted with 7.
                if (!NetworkUtils.isNetworkConnected()) {
                    message = context.getString(R.string.network_err)
                } else if (message == null) {
                    message = context.getString(R.string.error_not_know, code)
                }
                message!!
            }
        }
    }
}
