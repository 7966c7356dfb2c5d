/*
 * Caches one cold-launch option per context. initColdLaunchOption sets it only once: a given
 * entity is stored as is; otherwise a default entity is created and passed to
 * modifyColdLaunchOption for subclasses to fill in. getColdLaunchOption returns copies. Both
 * methods synchronize on the service, so later init calls do nothing.
 */
package com.bytedance.bdp.appbase.launchoption.contextservice

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.launchoption.contextservice.entity.ColdLaunchOptionEntity

/**
 * Launch Info Service，用于缓存启动信息
 */
open class LaunchInfoService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * 冷启动参数
     */
    private var cachedColdLaunchOption: ColdLaunchOptionEntity? = null

    @Synchronized
    open fun initColdLaunchOption(coldLaunchOption: ColdLaunchOptionEntity? = null) {
        if (cachedColdLaunchOption != null) {
            return
        }
        if (coldLaunchOption != null) {
            cachedColdLaunchOption = coldLaunchOption
            return
        }
        if (cachedColdLaunchOption == null) {
            cachedColdLaunchOption = ColdLaunchOptionEntity()
        }
        modifyColdLaunchOption(requireNotNull(cachedColdLaunchOption))
    }

    @Synchronized
    open fun getColdLaunchOption(): ColdLaunchOptionEntity {
        val option = cachedColdLaunchOption
        if (option == null) {
            BdpLogger.logOrThrow("launch option is null")
            // A read before any init gets a fresh default that is not cached, so later reads do
            // not share it.
            return ColdLaunchOptionEntity()
        }
        return option.copy()
    }

    protected open fun modifyColdLaunchOption(coldLaunchOption: ColdLaunchOptionEntity) {

    }

    override fun onDestroy() {
    }
}
