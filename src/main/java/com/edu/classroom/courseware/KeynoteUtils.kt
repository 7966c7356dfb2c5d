/*
 * Declares an empty singleton object with no members.
 */
package com.edu.classroom.courseware

object KeynoteUtils
