/*
 * A shared logger object built on CommonLog with the name "quiz".
 */
package com.edu.classroom.courseware.api.provider

import com.edu.classroom.base.log.CommonLog

object EQuizLog: CommonLog("quiz")
