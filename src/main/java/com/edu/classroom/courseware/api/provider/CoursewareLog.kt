/*
 * A shared logger object built on CommonLog with the name "courseware".
 */
package com.edu.classroom.courseware.api.provider

import com.edu.classroom.base.log.CommonLog

object CoursewareLog : CommonLog("courseware")
