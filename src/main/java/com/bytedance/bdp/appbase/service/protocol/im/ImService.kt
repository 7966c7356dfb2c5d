/*
 * Contract for joining a chat group, with the outcome passed to the callback and the meaning of
 * the Boolean return left to implementations.
 */
package com.bytedance.bdp.appbase.service.protocol.im

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.serviceapi.hostimpl.aweme.ChatGroupCallback

abstract class ImService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    abstract fun joinChatGroup(callback: ChatGroupCallback): Boolean
}
