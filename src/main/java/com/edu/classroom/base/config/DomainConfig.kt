package com.edu.classroom.base.config

import android.net.Uri

/**
 * The classroom backend's domain: the host of the network config's base URL.
 */
class DomainConfig(private val baseUrl: () -> String) {

    fun getHost(): String = Uri.parse(baseUrl()).host ?: ""
}
