package com.edu.classroom.base.preload

/**
 * 预下载管理器。
 */
object PreloadManager
