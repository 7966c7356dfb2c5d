/*
 * Callbacks for draw or erase identity events, carrying operator id, name, color, position and
 * time.
 */
package com.edu.classroom.doodle.view

interface IDoodleIdentityListener {
    fun onIdentityUpdated(identityType: IdentityType, operatorId: String, operatorName: String, color: Int, positionX: Int, positionY: Int, time: Long)
    fun onIdentityChanged(identityType: IdentityType, uid: String)
}
