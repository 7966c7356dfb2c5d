/*
 * Bridges Lynx API calls to a one-card app context. addHandler records the latest
 * OneCardApiContext. The app context, built once per host, reads that value back through its
 * source whenever the context is asked for it.
 */
package com.bytedance.bdp.app.onecard.api.cpapi

import com.bytedance.bdp.app.onecard.api.OneCardApiContext
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.cpapi.LynxApiBridge

open class OneCardCpApiHost : LynxApiBridge() {
    private var apiContext: OneCardApiContext? = null

    fun currentApiContext(): OneCardApiContext? {
        return apiContext
    }

    override fun addHandler(bdLynxApiContext: BDLynxApiContext) {
        super.addHandler(bdLynxApiContext)

        // The safe cast stores null when a different context type is added, which drops any
        // earlier one-card context.
        apiContext = bdLynxApiContext as? OneCardApiContext
    }

    /**
     * The source asks the host at each call rather than copying values, so it always sees the
     * context stored by the latest addHandler.
     */
    private val appContext: BdpAppContext = OneCardCpApiContext(object : OneCardCpApiSource {
        override fun getApiContext(): OneCardApiContext? {
            return currentApiContext()
        }

        override val bdLynxApiContext: BDLynxApiContext?
            get() = this@OneCardCpApiHost.getBdLynxApiContext()
    })

    override fun getBdpAppContext(): BdpAppContext {
        return appContext
    }
}
