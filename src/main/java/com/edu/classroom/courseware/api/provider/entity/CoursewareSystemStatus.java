package com.edu.classroom.courseware.api.provider.entity;

/**
 * Marks the int status of a courseware page as the server reports it; a page built on the device
 * from the courseware gets 2.
 */
public @interface CoursewareSystemStatus {
}
