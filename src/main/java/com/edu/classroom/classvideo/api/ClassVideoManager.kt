/*
 * Gives callers the courseware video controller.
 */
package com.edu.classroom.classvideo.api

interface ClassVideoManager {
    fun getCourseWareVideoController(): INPYCourseWareVideoController
}
