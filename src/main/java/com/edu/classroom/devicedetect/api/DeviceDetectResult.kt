/*
 * Receives the end of device detection and whether any item failed.
 */
package com.edu.classroom.devicedetect.api

interface DeviceDetectResult {
    fun onResult(hasErrorItem: Boolean)
}
