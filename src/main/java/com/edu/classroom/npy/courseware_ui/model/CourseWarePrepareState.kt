/*
 * Sealed base for courseware preparation outcomes, so a when over its subclasses can be
 * exhaustive.
 */
package com.edu.classroom.npy.courseware_ui.model

public sealed class CourseWarePrepareState
