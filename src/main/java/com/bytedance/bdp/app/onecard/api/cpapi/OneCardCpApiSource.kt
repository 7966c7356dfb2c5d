/*
 * Gives providers a typed way to get the current one-card API context.
 */
package com.bytedance.bdp.app.onecard.api.cpapi

import com.bytedance.bdp.app.onecard.api.OneCardApiContext
import com.bytedance.bdp.cpapi.ApiContextProvider

interface OneCardCpApiSource : ApiContextProvider {
    fun getApiContext(): OneCardApiContext?
}
