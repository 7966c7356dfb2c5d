/*
 * Carries out the praise dialog library's POST requests. It turns the parameter map into
 * name-value pairs and passes them, with the URL and maxLength, to NetworkUtils.executePost, then
 * returns that response string. A patch can replace the whole call through PatchProxy.
 */
package com.dalridex.live.praise_dialog.impl

import android.util.Log
import com.bytedance.praisedialoglib.depend.IPraiseDialogNetwork
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PraiseDialogNetworkImpl : IPraiseDialogNetwork {

    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun executePost(maxLength: Int, url: String, params: MutableMap<String, String>): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(maxLength, url, params),
            this,
            patchRedirect,
            false,
            22428
        )
        if (result.isSupported) return result.result as String
        Log.d(
            "PraiseDialogNetworkImpl",
            "executePost() called with: maxLength = [$maxLength], url = [$url], params = [$params]"
        )
        // Each map entry becomes one BasicNameValuePair in the map's iteration order; an empty map gives an
        // empty list.
        val list = params.map {
            com.ss.android.http.message.basic.BasicNameValuePair(
                it.key,
                it.value
            )
        }
        // Exceptions from NetworkUtils are not caught here, and the @Throws declaration lets Java
        // callers see them as a checked Exception.
        return com.bytedance.common.utility.NetworkUtils.executePost(maxLength, url, list)
    }

}
