/*
 * A status holding whether following began, two timestamps and a progress value, all kept private.
 */
package com.edu.classroom.follow.api.model

class PrepareState(
    private val isFollowBegun: Boolean,
    private val scheduledBeginTs: Long,
    private val followStartTs: Long,
    private val currentProgress: Int
) : AudioFollowStatus()
