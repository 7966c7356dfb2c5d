package com.edu.classroom.base.utils

import android.net.Uri

/**
 * Url helpers for the courseware web pages: the path part of a url (the cache key of a
 * downloaded resource) and a url without query and fragment (to tell whether two urls name the
 * same page).
 */
class UriUtils private constructor() {

    /** The decoded path of url, "" when it has none. */
    fun getPath(url: String): String = Uri.parse(url).path ?: ""

    /** scheme://host[:port]/path of url, scheme and host in lower case; query and fragment dropped. */
    fun normalize(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return url.substringBefore('#').substringBefore('?')
        val port = if (uri.port != -1) ":${uri.port}" else ""
        return "${scheme.toLowerCase()}://${(uri.host ?: "").toLowerCase()}$port${uri.path ?: ""}"
    }

    companion object {
        @JvmStatic
        val instance: UriUtils by lazy { UriUtils() }
    }
}
