/*
 * Declares WebViewResourceStatus, an object with no members.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

object WebViewResourceStatus
