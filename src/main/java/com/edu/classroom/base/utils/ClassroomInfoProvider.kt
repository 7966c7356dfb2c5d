/*
 * Holds one process-wide mutable string, which stays null until some caller assigns it.
 */
package com.edu.classroom.base.utils

object ClassroomInfoProvider {
  var info: String? = null
}
