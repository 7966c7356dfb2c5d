package com.dalridex.live.ui.bitmap

/**
 * Tells which image addresses are already complete (a scheme such as http/https/file/content,
 * or a local path) and so are not turned into CDN urls.
 */
object UrlValidator {
    fun isNotConvertible(url: String): Boolean = url.contains("://") || url.startsWith("/")
}
