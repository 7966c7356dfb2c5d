/*
 * Produces IDs from six random UUID characters followed by the current epoch milliseconds, and can
 * serve as a lazy initializer through invoke.
 */
package com.bytedance.bdp.appbase.core

import java.util.UUID

internal object UniqueIdGenerator : () -> String {

    override fun invoke() = createUniqueId()

    fun createUniqueId(): String {
        val builder = StringBuilder()
        val uuid = UUID.randomUUID().toString()
        builder.append(uuid.substring(0, 6))
            .append(System.currentTimeMillis())
        return builder.toString()
    }
}
