/*
 * Forwards the account SDK's monitor calls to the tracker service, which is fetched on first use.
 * One overload sets the user id and session key; the other logs a v3 event.
 */
package com.bytedance.mpaas.account

import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.sdk.account.utils.IMonitor
import org.json.JSONObject

class TrackerEventReporter : IMonitor {
  private val tracker by lazy {
    com.bytedance.news.common.service.manager.ServiceManager.getService(IBdtrackerService::class.java)
  }

  override fun a(userId: Long, sessionKey: String?) {
    tracker.setUserId(userId)
    tracker.setSessionKey(sessionKey)
  }

  override fun a(event: String?,
                 params: JSONObject?) {
    tracker.onEventV3(event, params)
  }

}
