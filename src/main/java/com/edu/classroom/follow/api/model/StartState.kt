/*
 * A status with no fields whose constructor is protected.
 */
package com.edu.classroom.follow.api.model

class StartState protected constructor() : AudioFollowStatus()
