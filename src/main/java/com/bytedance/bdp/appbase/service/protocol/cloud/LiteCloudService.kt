/*
 * Declares an abstract context-bound service whose subclasses supply a map of request header names
 * to their values.
 */
package com.bytedance.bdp.appbase.service.protocol.cloud

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class LiteCloudService constructor(context: BdpAppContext) :
    ContextService<BdpAppContext>(context) {

    /**
     * 获取请求头
     */
    abstract fun getRequestHeader(): Map<String, String>
}
