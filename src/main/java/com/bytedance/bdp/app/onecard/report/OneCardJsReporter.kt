/*
 * Turns a card's JSON error text into a crash report and posts it to a fixed logging endpoint off
 * the caller's thread. The text is parsed, its "error" member is taken out, and fixed reporting
 * fields plus tags with host device and app data and the card's group and card ids are written
 * into it. Only that error object is sent; the input's other top-level keys are dropped. Null or
 * non-JSON input, or an unusable error member, stops the flow with nothing sent, and exceptions in
 * the background task are swallowed. Route errors go through the same path.
 */
package com.bytedance.bdp.app.onecard.report

import android.content.Context
import android.text.TextUtils
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.network.BdpAppNetService
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * OneCard JS 错误上报工具
 */
object OneCardJsReporter {
    private const val TAG = "OneCardJsReporter"

    /**
     * Resolved on first use inside enrichErrorJson, on the worker thread, and reused afterwards;
     * Kotlin's default lazy initialises it once even with concurrent callers.
     */
    private val hostService: BdpInfoService by lazy {
        BdpManager.getInst().getService(BdpInfoService::class.java)
    }

    /**
     * 异步上报 JS 错误
     */
    fun postJsErrorAsync(context: Context, error: String?, groupId: String, cardId: String) {
        // The work runs on an IO worker; any Exception inside is caught and discarded, so a bad
        // payload never reaches the caller or breaks the worker.
        BdpThreadUtil.runOnWorkIO(Runnable {
            try {
                reportJsError(context, error, groupId, cardId)
            } catch (e: Exception) {
            }
        })
    }

    private fun reportJsError(context: Context, error: String?, groupId: String, cardId: String) {
        // A null or malformed string gives null here, and nothing is logged or sent.
        val errorJson = parseJson(error)
        if (errorJson != null) {
            BdpLogger.d(TAG, errorJson.toString())
            val reportJson = enrichErrorJson(errorJson, groupId, cardId)
            if (reportJson != null) {
                postReport(context, reportJson)
            }
        }
    }

    private fun parseJson(text: String?): JSONObject? {
        if (text == null) {
            return null
        }
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * 为错误数据添加标准字段
     */
    private fun enrichErrorJson(source: JSONObject, groupId: String, cardId: String): JSONObject? {
        return try {
            // 获取 error 对象
            var errorJson: Any? = source.opt("error")
            if (errorJson == null) {
                errorJson = JSONObject()
            } else if (errorJson is String) {
                // 如果 error 是字符串，尝试解析为 JSON 对象
                errorJson = try {
                    JSONObject(errorJson)
                } catch (e: JSONException) {
                    null
                }
            }

            // For example, "error": "oops" or "error": [1] ends here with null, so no report is
            // sent.
            if (errorJson !is JSONObject) {
                return null
            }

            // When error was already an object, this is the same instance held inside source, so
            // the puts below also change the parsed input.
            val errorObj = errorJson

            // 添加标准字段
            errorObj.put("bid", "onecard_core")
            errorObj.put("context", "{}")
            errorObj.put("ev_type", "jserr")
            errorObj.put("hostname", "")

            // 如果 pid 为空，设置为 INTERNAL_ERROR
            val pid = errorObj.optString("pid")
            if (pid == null || pid.isEmpty()) {
                errorObj.put("pid", "INTERNAL_ERROR")
            }

            errorObj.put("protocol", "file://")
            errorObj.put("sample_rate", "1")
            errorObj.put("slardar_web_id", hostService.hostInfo.getDeviceId())
            // The timestamp is the enrichment time in milliseconds, not when the error happened.
            errorObj.put("timestamp", System.currentTimeMillis())

            // 处理 sentry 字段
            var sentry = errorObj.optJSONObject("sentry")
            if (sentry == null) {
                sentry = JSONObject()
                errorObj.put("sentry", sentry)
            }

            var tags = sentry.optJSONObject("tags")
            // jscrash is set only when the tags object is created here; tags that already exist
            // keep whatever jscrash value they had.
            if (tags == null) {
                tags = JSONObject()
                sentry.put("tags", tags)
                tags.put("jscrash", true)
            }

            // 添加标签
            tags.put("app_type", "card")
            tags.put("did", hostService.hostInfo.getDeviceId())
            tags.put("aid", hostService.hostInfo.getAppId())
            tags.put("app_name", hostService.hostInfo.getAppName())
            tags.put("group_id", groupId)
            tags.put("card_id", cardId)
            tags.put("system", "android")

            // A JSONException from any put above turns the whole result into null, which drops the
            // report.
            errorObj
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * A null context returns quietly without posting.
     */
    private fun postReport(context: Context?, payload: JSONObject) {
        if (context == null) {
            return
        }

        val reportUrl = "https://log.example/log/sentry/v2/api/slardar/main/"
        if (TextUtils.isEmpty(reportUrl)) {
            BdpLogger.w(TAG, "js report url not set")
            return
        }

        val headers = mapOf(
            "Content-Type" to "application/json",
            "User-Agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36"
        )

        try {
            BdpManager.getInst().getService(BdpAppNetService::class.java)
            // Only IOException is handled here; other exceptions rise to the catch in
            // postJsErrorAsync.
            BdpManager.getInst().getService(BdpAppNetService::class.java)
                .postJSON(
                    context,
                    reportUrl,
                    headers,
                    payload,
                    ResponseLogger
                )
        } catch (e: IOException) {
            BdpLogger.e(TAG, "e: $e")
        }
    }

    /**
     * Logs the message of every response at error level, success included; a null response logs
     * null.
     */
    private object ResponseLogger : BdpResponseListener {
        override fun onResponse(response: BdpResponse?) {
            BdpLogger.e(TAG, "resp: ${response?.message}")
        }
    }

    /**
     * Route errors of a card (Lynx error 201) go the same way as its JS errors.
     */
    object OneCardRouteErrorReporter {
        /**
         * Expects error text in the same JSON format as a JS error, and sends it in the background
         * the same way.
         */
        fun reportRouteError(context: Context, error: String?, groupId: String, cardId: String) {
            postJsErrorAsync(context, error, groupId, cardId)
        }
    }
}
