/*
 * Global mutable cocos URL and cache time, defaulting to empty and 0.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

object CocosConstant {

    var cocosUrl: String = ""

    var cacheTime: Long = 0

}
