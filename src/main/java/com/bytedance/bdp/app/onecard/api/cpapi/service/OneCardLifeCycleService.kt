/*
 * Lifecycle service for a one-card context that only supplies a cold launch option. Saving,
 * hot-launch updates, exiting and destroying are no-ops.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

import com.bytedance.bdp.app.onecard.api.cpapi.OneCardCpApiContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle.ColdLaunchOption
import com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle.LifeCycleService

class OneCardLifeCycleService(private val combineCpOneCardApiContext: OneCardCpApiContext) :
        LifeCycleService(combineCpOneCardApiContext) {
    override fun getColdLaunchOption(): ColdLaunchOption? {
        // A new option is built on each call, with an empty scheme and the current session id
        // (null when there is no API context). It is not marked as background, and every other
        // field is null.
        return ColdLaunchOption(
                scheme = "",
                sessionId = combineCpOneCardApiContext.source.getApiContext()?.sessionId,
                location = null,
                query = null,
                gameRawMessage = null,
                additionalPage = null,
                specialChat = null,
                isBackGround = false
        )
    }

    override fun saveColdLaunchOption() {
    }

    override fun updateOptionsWhenHotLaunch() {
    }

    override fun exitMiniProgram(force: Boolean, callback: Callback) {
    }

    override fun onDestroy() {
    }
}
