/*
 * Declares a singleton object whose body declares no members.
 */
package com.edu.classroom.base.monitor

object ClassroomMonitor {
}
