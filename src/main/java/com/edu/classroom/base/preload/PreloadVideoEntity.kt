package com.edu.classroom.base.preload

/**
 * 视频文件预下载记录
 */
class PreloadVideoEntity
