/*
 * Satisfies the host service contract with no-op methods: a login request never reaches the host,
 * and its listener is never called.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.host

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.host.HostService

class HostServiceImpl(baContext: BdpAppContext) : HostService(baContext) {

    override fun loginHostApp(hostAppLoginListener: HostAppLoginListener) {

    }

    override fun onDestroy() {

    }
}
