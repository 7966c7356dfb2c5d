/*
 * URL rewriting hook; composeCocosUrl keeps its own URL when interceptUrl returns null.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

interface ICocosInterceptor {
    fun interceptUrl(defaultUrl: String): String?
    fun interceptDataUrl(defaultDataUrl: String): String?
}
