package com.edu.classroom.rtc.manager.di

/**
 * 通用
 */
interface BaseRtcModule {
}
