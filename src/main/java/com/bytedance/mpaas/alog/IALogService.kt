package com.bytedance.mpaas.alog

import com.bytedance.news.common.service.manager.IService

/**
 * The local log (ALog) as a service: where its files are, flushing them, and log lines.
 */
interface IALogService : IService {
    val alogDir: String?
    fun flushAlogDataToFile()
    fun getALogFiles(startTime: Long, endTime: Long): List<String>?
    fun logD(tag: String, msg: String)
    fun logV(tag: String, msg: String)
    fun logI(tag: String, msg: String)
    fun logW(tag: String, msg: String)
    fun logE(tag: String, msg: String)
    fun logW(tag: String, msg: String, tr: Throwable)
    fun logE(tag: String, msg: String, tr: Throwable)
}
