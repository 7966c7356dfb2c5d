/*
 * Sealed root of preparation outcomes, extended by EnterRoomSuccess and GetCourseWareFail.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

sealed class CocosPrepareState
