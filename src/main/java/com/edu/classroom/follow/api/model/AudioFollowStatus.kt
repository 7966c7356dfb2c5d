/*
 * The sealed root of the follow status values, so an exhaustive when over it can list each
 * subtype.
 */
package com.edu.classroom.follow.api.model

sealed class AudioFollowStatus
