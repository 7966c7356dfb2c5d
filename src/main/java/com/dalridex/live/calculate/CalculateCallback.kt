/*
 * Listener contract for close events, time updates given as a Long, and title and subtitle text
 * changes.
 */
package com.dalridex.live.calculate

interface CalculateCallback {
    fun onClose()
    fun onTimeUpdate(timeInMills: Long)
    fun onTitleChanged(title: String)
    fun onSubtitleChanged(subtitle: String)
}
