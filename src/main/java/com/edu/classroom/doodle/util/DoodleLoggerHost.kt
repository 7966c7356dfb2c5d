/*
 * Forwards log, event, error and monitoring calls to an IDoodleLogger registered through init,
 * held only by a weak reference. Before init, or once that logger has been garbage collected, the
 * calls do nothing, and currentTime falls back to the system clock. Also provides helpers that
 * render a map of int lists as JSON text and a throwable's stack trace as a string.
 */
package com.edu.classroom.doodle.util

import android.content.Context
import android.os.Bundle

import com.edu.classroom.doodle.out.IDoodleLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * instance, logger and getInstance() all return this same object.
 */
internal object DoodleLoggerHost : IDoodleLogger {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  /**
   * A weak reference, so this host never keeps the registered logger alive.
   */
  private var loggerRef: WeakReference<IDoodleLogger>? = null
  /**
   * Reading appContext before init throws UninitializedPropertyAccessException.
   */
  lateinit var appContext: Context

  @JvmField
  val instance: DoodleLoggerHost = this

  val logger: IDoodleLogger
    get() = this

  fun getInstance(): DoodleLoggerHost = this

  /**
   * Keeps the application context rather than the passed one. A null logger leaves any earlier
   * registered logger in place instead of clearing it.
   */
  fun init(context: Context, logger: IDoodleLogger?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(context, logger),
        this,
        DoodleLoggerHost.changeQuickRedirect,
        false,
        6377
      ).isSupported
    ) {
      return
    }
    appContext = context.applicationContext
    logger?.let {
      loggerRef = WeakReference(it)
    }
  }

  override fun logMessage(tag: String, message: String) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(tag, message),
        this,
        DoodleLoggerHost.changeQuickRedirect,
        false,
        6378
      ).isSupported
    ) {
      return
    }
    // Without a live logger, the message is silently dropped.
    loggerRef?.get()?.logMessage(tag, message)
  }

  override fun logEvent(serviceName: String, params: Bundle) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(serviceName, params),
        this,
        DoodleLoggerHost.changeQuickRedirect,
        false,
        6379
      ).isSupported
    ) {
      return
    }
    loggerRef?.get()?.logEvent(serviceName, params)
  }

  override fun monitorErrorEvent(serviceName: String, error: Throwable?, monitorInfo: Bundle?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(serviceName, error, monitorInfo),
        this,
        DoodleLoggerHost.changeQuickRedirect,
        false,
        6380
      ).isSupported
    ) {
      return
    }
    loggerRef?.get()?.monitorErrorEvent(serviceName, error, monitorInfo)
  }

  @Throws(JSONException::class)
  override fun monitorService(
    category: JSONObject?,
    metric: JSONObject?,
    extra: JSONObject?
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(category, metric, extra),
        this,
        DoodleLoggerHost.changeQuickRedirect,
        false,
        6381
      ).isSupported
    ) {
      return
    }
    loggerRef?.get()?.monitorService(category, metric, extra)
  }

  override fun currentTime(): Long {
    val result = PatchProxy.proxy(
      arrayOfNulls<Any>(0),
      this,
      DoodleLoggerHost.changeQuickRedirect,
      false,
      6382
    )
    if (result.isSupported) {
      return result.result as kotlin.Long
    }
    // With no live logger, this returns System.currentTimeMillis(), so callers always get a time
    // value.
    return loggerRef?.get()?.currentTime() ?: System.currentTimeMillis()
  }
}

/**
 * Produces, for example, {"a":[1,2]} from mapOf("a" to listOf(1, 2)). If JSON building throws, the
 * stack trace text is returned in place of JSON.
 */
fun Map<String, List<Int>>.toLogString(): String {
    try {
        return JSONObject().apply {
            entries.forEach { entry ->
                put(
                    entry.key, JSONArray().apply {
                        entry.value.forEach { attribute ->
                            put(attribute)
                        }
                    }
                )
            }
        }.toString()
    } catch (t: Throwable) {
        return t.stackTraceToString()
    }
}

/**
 * A null receiver yields an empty string.
 */
fun Throwable?.stackTraceToString() =
    this?.let {
        StringWriter(256).let {
            // autoFlush is false, so the explicit flush below must run before the writer's text is
            // read.
            val pw = PrintWriter(it, false)
            this.printStackTrace(pw)
            pw.flush()
            it.toString()
        }
    } ?: ""
