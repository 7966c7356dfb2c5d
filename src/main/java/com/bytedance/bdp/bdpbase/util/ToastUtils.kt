/*
 * Shows a toast on the main thread: a caller already on the main looper shows it directly, and any
 * other caller posts it to a lazily created main-looper handler.
 */
package com.bytedance.bdp.bdpbase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private val uiHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    val uiHandler: Handler by uiHandlerLazy

    fun showToast(context: Context, string: String, duration: Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post {
                Toast.makeText(context, string, duration).show()
            }
        } else {
            Toast.makeText(context, string, duration).show()
        }
    }
}
