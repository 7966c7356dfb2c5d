/*
 * Displays an identity for a user id together with an integer status.
 */
package com.edu.classroom.doodle.view

interface IDoodleIdentityView {
    fun showIdentity(userid: String, status: Int)
}
