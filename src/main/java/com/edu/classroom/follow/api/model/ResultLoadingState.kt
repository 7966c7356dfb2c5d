/*
 * A stateless singleton status; all uses share one instance.
 */
package com.edu.classroom.follow.api.model

object ResultLoadingState : AudioFollowStatus()
