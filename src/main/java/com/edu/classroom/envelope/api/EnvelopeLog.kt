/*
 * Shared logger for envelope code, a CommonLog built with the name "envelope".
 */
package com.edu.classroom.envelope.api

import com.edu.classroom.base.log.CommonLog

object EnvelopeLog : CommonLog("envelope")
