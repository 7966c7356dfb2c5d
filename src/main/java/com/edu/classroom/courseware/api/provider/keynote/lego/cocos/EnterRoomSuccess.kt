/*
 * Preparation state with no data, shared as one object.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

object EnterRoomSuccess : CocosPrepareState()
