/*
 * Serializable load and playback states, as passed to ICocosLoadStateListener.onCourseWareState.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import java.io.Serializable

enum class CocosLoadState : Serializable {
    DEFAULT,
    LOADING,
    LOADING_HIDE, // 加载隐藏
    LOADED,
    PLAYING,
    SEEK_READY,
    ERROR
}
