/*
 * Declares the log service reached through the service manager: error, info, debug, warn and
 * verbose calls by tag. Each has a plain message form and a form taking format arguments.
 */
package com.dallaren.android.log

import com.bytedance.news.common.service.manager.IService

/**
 * Log service looked up through ServiceManager (LogDelegator forwards to it).
 */
interface ILog : IService {
    fun e(tag: String, msg: String)

    /**
     * The only form that takes a throwable, which may be null.
     */
    fun e(tag: String, throwable: Throwable?, msg: String, vararg args: Any?)

    fun i(tag: String, msg: String)

    fun i(tag: String, msg: String, vararg args: Any?)

    fun d(tag: String, msg: String)

    fun d(tag: String, msg: String, vararg args: Any?)

    fun w(tag: String, msg: String)

    fun w(tag: String, msg: String, vararg args: Any?)

    fun v(tag: String, msg: String)

    fun v(tag: String, msg: String, vararg args: Any?)
}
