/*
 * Failure outcome for fetching courseware, carrying only an integer error type.
 */
package com.edu.classroom.npy.courseware_ui.model

public class GetCourseWareFail(public val errorType: Int) : CourseWarePrepareState()
