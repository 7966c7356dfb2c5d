/*
 * Successful preparation outcome with a refresh flag and a message string.
 */
package com.edu.classroom.npy.courseware_ui.model

public class PrepareSuccess(public val refresh: Boolean, public val msg: String) : CourseWarePrepareState()
