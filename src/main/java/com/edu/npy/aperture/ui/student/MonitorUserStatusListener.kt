/*
 * Lets the host report whether a uid is offline and give its display name.
 */
package com.edu.npy.aperture.ui.student

interface MonitorUserStatusListener {
    fun isUserOffline(uid: String): Boolean

    fun getUserName(uid: String): String
}
