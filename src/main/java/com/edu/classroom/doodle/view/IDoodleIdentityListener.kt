package com.edu.classroom.doodle.view

/**
 * Notified of identity updates and changes for a user id.
 */
interface IDoodleIdentityListener {
    fun onIdentityUpdated(identityType: IdentityType, actionType: String, uid: String, time: Int, duration: Int, addition: Int, error: Long)
    fun onIdentityChanged(identityType: IdentityType, uid: String)
}
