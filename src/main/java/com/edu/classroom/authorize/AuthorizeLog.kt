/*
 * CommonLog singleton tagged "auth" for authorization logging.
 */
package com.edu.classroom.authorize

import com.edu.classroom.base.log.CommonLog

object AuthorizeLog : CommonLog("auth")
