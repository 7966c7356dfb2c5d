/*
 * Applies plugin hotfixes. The first applyHotfix call loads each listed class by module name
 * through BdpClassLoadHelper and creates it with its no-argument constructor. It then calls
 * hotfix() when the instance implements IBdpServicePluginHotfix, and later calls return early.
 */
package com.bytedance.bdp.bdpbase.hotfix

import com.bytedance.bdp.bdpbase.helper.BdpClassLoadHelper

object HotfixLoader {

    @Volatile
    private var initialized = false

    private val pluginClasses = mapOf(
        "miniapp" to "com.tt.miniapphost.bdp.BdpServicePluginHotfix"
    )

    fun applyHotfix() {
        if (initialized) {
            return
        } else {
            // The flag is set before any loading, so a failed load is not retried by later calls.
            initialized = true
        }
        pluginClasses.forEach { (moduleName, className) ->
            try {
                val clazz = BdpClassLoadHelper.loadClass(moduleName, className)
                val bdpServiceHotfix: Any? = clazz?.newInstance()
                if (bdpServiceHotfix != null && bdpServiceHotfix is IBdpServicePluginHotfix) {
                    bdpServiceHotfix.hotfix()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
