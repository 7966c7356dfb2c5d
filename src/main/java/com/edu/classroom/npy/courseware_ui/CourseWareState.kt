package com.edu.classroom.npy.courseware_ui

import java.io.Serializable

/**
 * 课件状态
 */
enum class CourseWareState: Serializable {
    /**
     * 默认状态
     */
    DEFAULT,
    /**
     * 加载中
     */
    LOADING,
    /**
     * 加载完毕
     */
    LOADED,
    /**
     * 播放
     */
    PLAYING,
    /**
     * 拖动进度准备完成
     */
    SEEK_READY,

    /**
     * 错误
     */
    ERROR;
}
