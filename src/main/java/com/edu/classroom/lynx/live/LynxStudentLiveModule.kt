/*
 * Declares an empty interface with no members and no bindings of its own.
 */
package com.edu.classroom.lynx.live

interface LynxStudentLiveModule
