package com.edu.classroom.base.config

/**
 * Courseware switches of the classroom: whether coursewares are fetched ahead (preload) and
 * whether lego coursewares may carry quizzes. Both are on unless the host turns them off.
 */
class ClassroomCoursewareConfig(
    val preloadConfig: PreloadConfig = PreloadConfig(),
    val legoConfig: LegoConfig = LegoConfig(),
    val cocosConfig: CocosConfig = CocosConfig()
) {
    /** loadCheckEnabled: a cocos page still not ready after turning to it is reloaded once. */
    class CocosConfig(val loadCheckEnabled: Boolean = true)

    class PreloadConfig(val enablePreload: Boolean = true)

    class LegoConfig(val quizEnabled: Boolean = true)
}
