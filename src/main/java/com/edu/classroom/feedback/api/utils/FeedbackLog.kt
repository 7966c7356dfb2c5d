/*
 * A single shared logger object, a CommonLog constructed with "feedback".
 */
package com.edu.classroom.feedback.api.utils

import com.edu.classroom.base.log.CommonLog

object FeedbackLog: CommonLog("feedback")
