/*
 * A status carrying a single private content string.
 */
package com.edu.classroom.follow.api.model

class ShowState(private val content: String) : AudioFollowStatus()
