/*
 * Builds the app context for one card over a OneCardCpApiSource. It adds this package's module to
 * the modules the base Lynx context depends on.
 */
package com.bytedance.bdp.app.onecard.api.cpapi

import com.bytedance.bdp.appbase.context.module.AppBaseModule
import com.bytedance.bdp.cpapi.LynxAppContext

/**
 * BdLynxApiContext兼容层
 */
class OneCardCpApiContext(
    /**
     * Narrows the type so callers reach getApiContext without casting.
     */
    override val source: OneCardCpApiSource
) : LynxAppContext(source) {

    override fun getDependAppBaseModules(): MutableList<AppBaseModule> {
        // The one-card module goes first, ahead of the inherited modules added on the next line.
        val dependModules = mutableListOf<AppBaseModule>(OneCardCpApiModule())
        dependModules.addAll(super.getDependAppBaseModules())
        return dependModules
    }
}
