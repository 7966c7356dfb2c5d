package com.dalridex.live.utils

import java.security.MessageDigest

/** Helpers for the urls of the app's resources. */
object UrlUtils {

    /** The key a url's data is cached under: the url's MD5, in lower-case hex. */
    @JvmStatic
    fun getCacheKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
