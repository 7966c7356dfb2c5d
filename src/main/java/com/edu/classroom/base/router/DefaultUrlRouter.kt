/*
 * Opens a URL by sending an ACTION_VIEW intent to whichever activity handles it; the unpatched
 * path returns true whether or not the launch succeeds.
 */
package com.edu.classroom.base.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DefaultUrlRouter {
    @JvmField
    var redirector: ChangeQuickRedirect? = null

    fun openUrl(context: Context, url: String, params: Map<String, String>?): Boolean {
        // If the installed redirector reports that it handles this call, its result replaces the
        // body below.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context, url, params),
            this, redirector, false, 1740
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets the launch work from a non-activity context, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(url)
            }
            context.startActivity(intent)
        } catch (e: Exception) {}
        return true
    }
}
