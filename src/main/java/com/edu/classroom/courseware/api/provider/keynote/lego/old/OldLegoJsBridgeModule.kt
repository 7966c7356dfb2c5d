/*
 * Exposes three JavaScript bridge methods to an old Lego web page and turns each call into a call
 * on the IOldLegoJsCallback it was given. appInteractive dispatches on its type string. Quality
 * reports are reduced to a success or fail fetch result, page swipes are unpacked from JSON, and
 * quiz submissions are parsed with Gson into a LegoAnswerResult. appInteractive and pageLoad both
 * mark the module as interacted, which isAvailable exposes until reset clears it along with the
 * quality flag. The callback may be null, in which case calls are only logged.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.old

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.InteractiveBridgeModule

import org.json.JSONObject

class OldLegoJsBridgeModule(private var callback: IOldLegoJsCallback?,
                            private val module: String): InteractiveBridgeModule {

    /**
     * Every log line carries this tag, so for module "Course" it reads
     * OldLegoJsBridgeModule_Course.
     */
    private val logTag = "OldLegoJsBridgeModule_$module"

    /**
     * isAvailable reports true once the page has called appInteractive or pageLoad. reset clears
     * it again.
     */
    private var interacted = false

    /**
     * Holds the result of the latest fetch quality report: true only when its reason code was 0.
     * reset sets it back to false.
     */
    private var qualityPassed = false

    @BridgeMethod(value = "app.interactive", privilege = "public")
    fun appInteractive(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("type") type: String,
        @BridgeParam("data") data: String
    ) {
        CoursewareLog.debug("$logTag appInteractive type:$type data = $data")
        // This is set before the type is inspected, so even a call with an unrecognised type
        // counts as interaction.
        interacted = true
        when (type) {
            "quality_report" -> {
                handleQualityReport(data)
                CoursewareLog.info("$logTag js appInteractive called  type = $type data = $data")
            }
            "page_swipe" -> {
                val json = JSONObject(data)
                // optInt and optString fall back to 0 and an empty string when a key is missing,
                // so the callback still fires.
                val pageIndex = json.optInt("page_index")
                val status = json.optString("status")
                val interactMethod = json.optString("interact_method")
                callback?.onPageSwipe(pageIndex, status, interactMethod)
                CoursewareLog.info("$logTag js appInteractive called  type = $type data = $data")
            }
            "quiz_submit" -> {
                callback?.onQuizSubmit(GsonUtil.gson.fromJson(data, LegoAnswerResult::class.java))
                CoursewareLog.info("$logTag js appInteractive called  type = $type data = $data")
            }
        }
        // Every call that gets this far is acknowledged with an empty success result, including
        // calls with unrecognised types.
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "view.pageLoad", privilege = "public")
    fun pageLoad(@BridgeContext bridgeContext: IBridgeContext) {
        CoursewareLog.info("$logTag view.pageLoad called ")
        interacted = true
        callback?.onPageLoad()
    }

    @BridgeMethod(value = "app.sendLogV3", privilege = "public", sync = "ASYNC")
    fun sendLogV3(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("event") event: String,
        @BridgeParam("params") args: JSONObject?
    ) {
        CoursewareLog.debug("$logTag sendLogV3 event:$event")
        callback?.onSendLog(event, args)
    }

    override fun isAvailable() = interacted

    override fun reset() {
        CoursewareLog.info("$logTag reset")
        interacted = false
        qualityPassed = false
    }

    private fun handleQualityReport(data: String) {
        val quality = GsonUtil.gson.fromJson(data, Quality::class.java)
        if (quality.qualityType == "fetch") {
            // A missing reason yields null, which is not equal to 0, so the report counts as a
            // fail.
            qualityPassed = quality.reason?.code == 0
            callback?.onFetchResult(if (qualityPassed) "success" else "fail")
        }
    }
}
