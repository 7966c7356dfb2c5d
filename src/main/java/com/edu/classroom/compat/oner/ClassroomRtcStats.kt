/*
 * Declares an empty stats class with no members or behavior.
 */
package com.edu.classroom.compat.oner

class ClassroomRtcStats
