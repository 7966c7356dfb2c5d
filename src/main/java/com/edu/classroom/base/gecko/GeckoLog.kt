/*
 * Logging channel tagged "gecko", shared by the Gecko setup and interceptor code.
 */
package com.edu.classroom.base.gecko

import com.edu.classroom.base.log.CommonLog

object GeckoLog : CommonLog("gecko")
