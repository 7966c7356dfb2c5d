package com.bytedance.bdp.appbase.service.protocol.host

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * Contract for asking the host app to log in; the listener reports success, failure with a reason,
 * lack of support, or a request made while in the background.
 */
abstract class HostService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

  abstract fun loginHostApp(hostAppLoginListener: HostAppLoginListener)

  interface HostAppLoginListener {
    fun onLoginSuccess()
    fun onLoginFail(failReason: String)
    fun onLoginUnSupport()
    fun onLoginWhenBackground()
  }
}
