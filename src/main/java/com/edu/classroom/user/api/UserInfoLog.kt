/*
 * One shared CommonLog logger, tagged "user_info", for user-info code.
 */
package com.edu.classroom.user.api

import com.edu.classroom.base.log.CommonLog

object UserInfoLog : CommonLog("user_info")
