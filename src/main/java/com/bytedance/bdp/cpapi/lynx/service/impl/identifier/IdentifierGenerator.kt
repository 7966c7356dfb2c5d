/*
 * Hands out process-wide request ids that start at 1 and rise by one atomically, even across
 * threads.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.identifier

import java.util.concurrent.atomic.AtomicInteger

object IdentifierGenerator {
    private val counter: AtomicInteger = AtomicInteger(0)
    fun nextId(): Int {
        return counter.incrementAndGet()
    }
}
