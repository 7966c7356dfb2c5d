package com.edu.classroom.base.sdkmonitor

/**
 * The names of the classroom's monitor services; [value] (SDKMonitorServiceNameConstantsKt) makes
 * the event service name from a service code and one of its event keys.
 */
class MonitorServiceName {
    companion object
}
