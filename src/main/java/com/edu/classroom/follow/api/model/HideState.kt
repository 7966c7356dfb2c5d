/*
 * A stateless singleton status: every use shares one instance, which compares by identity.
 */
package com.edu.classroom.follow.api.model

object HideState : AudioFollowStatus()
