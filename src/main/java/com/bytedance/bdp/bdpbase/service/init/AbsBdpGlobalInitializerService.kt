/*
 * Runs the subclass's onInit at most once per instance; the atomic getAndSet lets only the first
 * init call through, even across threads.
 */
package com.bytedance.bdp.bdpbase.service.init

import java.util.concurrent.atomic.AtomicBoolean

abstract class AbsBdpGlobalInitializerService : BdpGlobalInitializerService {

    private val initialized = AtomicBoolean(false)

    abstract fun onInit()

    override fun init() {
        if (!initialized.getAndSet(true)) {
            onInit()
        }
    }

}
