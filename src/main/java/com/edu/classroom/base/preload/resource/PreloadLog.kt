/*
 * Shared preload logger, passing the name preload to CommonLog.
 */
package com.edu.classroom.base.preload.resource

import com.edu.classroom.base.log.CommonLog

object PreloadLog : CommonLog("preload") {
}
