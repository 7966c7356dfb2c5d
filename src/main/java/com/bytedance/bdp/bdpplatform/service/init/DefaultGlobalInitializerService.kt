/*
 * Global initializer whose one-time setup step is empty, so calling init only marks the instance
 * as initialized.
 */
package com.bytedance.bdp.bdpplatform.service.init

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.service.init.AbsBdpGlobalInitializerService
import com.bytedance.bdp.bdpbase.service.init.BdpGlobalInitializerService

@BdpServiceImpl(services = [BdpGlobalInitializerService::class],
        priority = -10)
class DefaultGlobalInitializerService : AbsBdpGlobalInitializerService() {

    override fun onInit() {

    }

}
