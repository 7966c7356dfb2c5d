/*
 * Failed preparation state carrying an integer error type.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

class GetCourseWareFail(val errorType: Int) : CocosPrepareState()
