package com.edu.classroom.base.network

import com.bytedance.ttnet.d.e

/**
 * Built once when the file loads; getConfig() hands every caller this same instance.
 */
private val config = e().apply {
    c = 5000L
    d = 5000L
    e = 5000L
}

fun getConfig() = config
