/*
 * Abstracts one way of fetching network time, where fetch returns a NetTimeResult or null, and
 * offers factories that build the concrete providers.
 */
package com.dallaren.android.nettime

import com.dallaren.android.time.provider.CompositeTimeProvider
import com.dallaren.android.time.provider.SntpTimeProvider
import com.dallaren.android.time.provider.TaoBaoTimestampProvider

/**
 * @desc Time source
 */
interface TimeSource {

    fun fetch(): NetTimeResult?

    companion object {
        // Builds SntpTimeProvider from server, timeout and port, with timeout defaulting to 1000
        // and port to 123.
        fun createHttp(
            server: String,
            timeout: Int = 1000,
            port : Int = 123,
        ): TimeSource {
            return SntpTimeProvider(server, timeout, port)
        }

        fun createDefault(
            connectTimeout: Int = 5000,
            readTimeout: Int = 1000,
        ): TimeSource {
            return TaoBaoTimestampProvider(connectTimeout, readTimeout)
        }

        // Copies the varargs into a list for CompositeTimeProvider.
        fun createComposite(
            vararg providers: TimeSource
        ): TimeSource {
            return CompositeTimeProvider(providers.toList(), false)
        }
    }
}
