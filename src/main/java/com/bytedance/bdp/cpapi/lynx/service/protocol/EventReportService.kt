/*
 * Declares the context-bound contract for event logging and reporting: logging an EventInfo,
 * setting common parameters for developer reports, reporting a named event with JSON parameters,
 * and sending a categorised v1 log with numeric and JSON extras.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONObject

abstract class EventReportService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  abstract fun logEvent(eventInfo: EventInfo)
  abstract fun addDeveloperReportCommonParams(key: String, value: String)
  abstract fun reportEvent(eventName: String, eventParams: JSONObject)
  abstract fun sendLogV1(category: String, tag: String, label: String, value: Long, extraValue: Long, extraJson: JSONObject)
  /**
   * This holds one event's name, data and developer flag, with value equality over all three
   * fields.
   */
  class EventInfo {
    private var eventName: String? = null
    private var eventData: JSONObject? = null
    private var isDeveloperEvent: Boolean = false
    override fun toString(): String {
      return ("eventName: " + eventName + " eventData: " + eventData + " isDeveloperEvent: "
        + isDeveloperEvent)
    }
  
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Two EventInfo objects are equal only when the name, the data object and the flag all
      // compare equal.
      return when (other) {
        is EventInfo -> eventName == other.eventName && eventData == other.eventData && isDeveloperEvent == other.isDeveloperEvent
        else -> false
      }
    }
  
    override fun hashCode(): Int {
      // Null fields count as 0. For example, a null name and null data with the developer flag set
      // give (0 * 31 + 0) * 31 + 1 = 1.
      return ((eventName?.hashCode() ?: 0) * 31 + (eventData?.hashCode() ?: 0)) * 31 + (
        if (isDeveloperEvent) {
          1
        } else {
          0
        }
      )
    }
  }
}
