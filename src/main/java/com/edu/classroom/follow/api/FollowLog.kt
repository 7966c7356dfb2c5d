/*
 * A single shared logger that passes the tag "follow" to CommonLog for this module's messages.
 */
package com.edu.classroom.follow.api

import com.edu.classroom.base.log.CommonLog

object FollowLog : CommonLog("follow")
