/*
 * Shared logger whose one-argument constructor yields tag classroom_classroom.
 */
package com.edu.classroom.base.log

object ClassroomLog : CommonLog("classroom")
