package com.edu.classroom.base.sdkmonitor

/**
 * @param code: service code
 * @param key : event key in service.keys
 * @return event service name
 */
internal fun MonitorServiceName.Companion.value(code: Int, key: String?): String {
    // For example, code 3 and key "join" give "3_join", and a null key gives "3_null".
    return "${code}_$key"
}
