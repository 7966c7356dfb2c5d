/*
 * Hands the Bdp framework the host Application by casting the classroom config's app context,
 * which throws if that context is not an Application.
 */
package com.edu.classroom.card.config

import android.app.Application
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService
import com.edu.classroom.base.config.ClassroomConfig

@BdpServiceImpl(
        services = [BdpContextService::class],
)
class BdpContextServiceImpl: BdpContextService {
    override fun getHostApplication(): Application {
        return ClassroomConfig.getInstance().getAppContext() as Application
    }
}
