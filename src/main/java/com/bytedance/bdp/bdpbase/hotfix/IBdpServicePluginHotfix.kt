package com.bytedance.bdp.bdpbase.hotfix

/**
 * The hotfix a service plugin module ships: HotfixLoader loads the module's class and applies it
 * once per process.
 */
interface IBdpServicePluginHotfix {
    fun hotfix()
}
