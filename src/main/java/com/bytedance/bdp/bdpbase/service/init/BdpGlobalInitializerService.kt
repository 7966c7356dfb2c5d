/*
 * Declares the service contract whose single init call starts global setup.
 */
package com.bytedance.bdp.bdpbase.service.init

import com.bytedance.bdp.bdpbase.annotation.BdpService
import com.bytedance.bdp.bdpbase.service.IBdpService

@BdpService
interface BdpGlobalInitializerService : IBdpService {

    fun init()

}
