/*
 * Runnable adapter so a scheduler can fire the monitor's timeout report.
 */
package com.edu.classroom.rtc.api

class LinkMicMonitorLinkTimeoutRunnable1(
    private val limcMicMonitor: LinkMicMonitor
) : Runnable {
    override fun run() {
        LinkMicMonitor.onLinkTimeout(limcMicMonitor)
    }
}
