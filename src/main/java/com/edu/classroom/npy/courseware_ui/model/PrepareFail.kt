/*
 * Failure outcome of preparation, carrying only an integer error type.
 */
package com.edu.classroom.npy.courseware_ui.model

public class PrepareFail(public val errorType: Int) : CourseWarePrepareState()
