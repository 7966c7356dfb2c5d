package com.bytedance.bdp.appbase.service.protocol.domains

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * This service is bound to the BdpAppContext given at construction. Subclasses supply getDomainMap
 * for that app.
 */
abstract class DomainService(appContext: BdpAppContext) : ContextService<BdpAppContext>(appContext) {

    /**
     * 获取应用配置的域名列表
     *
     * @return 返回一个 Map，Key 为 domain 类型，Value 为对应域名列表
     * */

    abstract fun getDomainMap(): Map<String, List<String>>
}
