/*
 * Forwards every ILog call unchanged to an ILog implementation looked up through
 * ServiceManagerExt, so callers can log through one singleton object. The lookup runs once, when
 * the object is first initialized, and the !! makes that initialization throw if no ILog service
 * is registered.
 */
package com.dallaren.android.log

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object LogDelegator : ILog {
    private val delegate =
        ServiceManagerExt.getService(ILog::class)!!

    override fun e(tag: String, msg: String) = delegate.e(tag, msg)

    /**
     * The spread operator passes args on as separate vararg values instead of as one array
     * element.
     */
    override fun e(tag: String, throwable: Throwable?, msg: String, vararg args: Any?) =
        delegate.e(tag, throwable, msg, *args)

    override fun i(tag: String, msg: String) = delegate.i(tag, msg)

    override fun i(tag: String, msg: String, vararg args: Any?) = delegate.i(tag, msg, *args)

    override fun d(tag: String, msg: String) = delegate.d(tag, msg)

    override fun d(tag: String, msg: String, vararg args: Any?) = delegate.d(tag, msg, *args)

    override fun w(tag: String, msg: String) = delegate.w(tag, msg)

    override fun w(tag: String, msg: String, vararg args: Any?) = delegate.w(tag, msg, *args)

    override fun v(tag: String, msg: String) = delegate.v(tag, msg)

    override fun v(tag: String, msg: String, vararg args: Any?) = delegate.v(tag, msg, *args)
}
