/*
 * Gives each request an id from the shared generator, so ids are unique across all app contexts in
 * the process until the int counter overflows.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.identifier

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService

internal class IdentifierServiceImpl(context: BdpAppContext) : IdentifierService(context) {

    override fun getRequestIdentifyId(): Int {
        return IdentifierGenerator.nextId()
    }

    override fun onDestroy() {
    }
}
