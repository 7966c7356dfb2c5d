package com.edu.classroom.base.utils

import android.net.Uri

/** A parsed url: everything before the query, and the query's parameters (still encoded). */
class UrlEntity(val baseUrl: String, val params: Map<String, String>) {
    val paramsList: Map<String, String> get() = params
}

/**
 * Splits a url into its base and its query parameters without decoding them (the courseware
 * pages decode the values they read). A url that is not hierarchical gives null.
 */
class UrlUtil {

    fun parse(url: String?): UrlEntity? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        if (uri.isOpaque) return null
        val params = LinkedHashMap<String, String>()
        uri.encodedQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val index = pair.indexOf('=')
            if (index < 0) params[pair] = "" else params[pair.substring(0, index)] = pair.substring(index + 1)
        }
        return UrlEntity(url.substringBefore('?'), params)
    }

    fun parseUrl(url: String?): UrlEntity? = parse(url)
}
