package com.bytedance.bdp.appbase.auth.contextservice

import com.bytedance.bdp.appbase.auth.contextservice.manager.AuthorizeEventManager
import com.bytedance.bdp.appbase.auth.contextservice.manager.AuthorizeManager
import com.bytedance.bdp.appbase.auth.contextservice.manager.AuthorizeUIManager
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * A context service that builds and holds one AuthorizeManager, AuthorizeUIManager and
 * AuthorizeEventManager per app context, all created eagerly at construction; the properties are
 * open so a subclass can supply its own managers, and onDestroy does nothing.
 */
open class AuthorizationService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    private val context = context

    open val authorizeManager = AuthorizeManager(context)
    open val authorizeUIManager = AuthorizeUIManager(context)
    open val authorizeEventManager = AuthorizeEventManager(context)

    override fun onDestroy() {

    }
}
