/*
 * Reports named analytics events for each stage of a card's life: opening its schema, obtaining
 * and rendering its template, verify requests and mini-app navigation calls. Every public method
 * fills a fresh map with its own fields and passes it with a fixed event name to sendEvent.
 * sendEvent then adds the shared keys, copies the map into a JSONObject and hands it to the host
 * event service. The object keeps no state between calls, so the reporters can be called in any
 * order and from any thread that may reach the event service.
 */
package com.bytedance.bdp.app.onecard.report

import com.bytedance.bdp.appbase.base.event.BdpAppEventConstant
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService
import org.json.JSONException
import org.json.JSONObject

object OneCardEventReporter {
    // 核心流程事件上报
    fun reportSchemaOpenSuccess(schema: String, groupId: String, cardId: String) {
        // A new map per call means no fields carry over between events; values go out unchanged,
        // so an empty string is sent as an empty field rather than left out.
        val eventMap = mutableMapOf<String, Any>().apply {
            put("schema", schema)
            put("group_id", groupId)
            put("card_id", cardId)
        }
        sendEvent("oc_schema_open_success", eventMap)
    }

    fun reportSchemaOpenFail(schema: String, reason: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("schema", schema)
            put("reason", reason)
        }
        sendEvent("oc_schema_open_fail", eventMap)
    }

    fun reportTemplateObtainStart(groupId: String, cardId: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
        }
        sendEvent("oc_template_obtain_start", eventMap)
    }

    /**
     * duration is a Long passed through as given; its unit is whatever the caller measured, since
     * nothing here converts it.
     */
    fun reportTemplateObtainSuccess(groupId: String, cardId: String, verifyUrl: String, duration: Long) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("verify_url", verifyUrl)
            put("duration", duration)
        }
        sendEvent("oc_template_obtain_success", eventMap)
    }

    fun reportTemplateObtainFail(groupId: String, cardId: String, reason: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("reason", reason)
        }
        sendEvent("oc_template_obtain_fail", eventMap)
    }

    fun reportTemplateRenderStart(groupId: String, cardId: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
        }
        sendEvent("oc_template_render_start", eventMap)
    }

    /**
     * count is reported as the caller passes it; the success, update and error render events all
     * carry it.
     */
    fun reportTemplateRenderSuccess(groupId: String, cardId: String, count: Int) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("count", count)
        }
        sendEvent("oc_template_render_success", eventMap)
    }

    fun reportTemplateRenderFirstScreen(groupId: String, cardId: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
        }
        sendEvent("oc_template_render_firstscreen", eventMap)
    }

    fun reportTemplateRenderUpdate(groupId: String, cardId: String, count: Int) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("count", count)
        }
        sendEvent("oc_template_render_update", eventMap)
    }

    /**
     * reason and err_no travel together, so one failure can be grouped by code and still read as
     * text.
     */
    fun reportTemplateRenderError(groupId: String, cardId: String, reason: String, count: Int, errNo: Int) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("reason", reason)
            put("count", count)
            put("err_no", errNo)
        }
        sendEvent("oc_template_render_error", eventMap)
    }

    // 接口相关事件上报
    fun reportApiVerifyReqStart(groupId: String, cardId: String, verifyUrl: String, sourceUrl: String) {
        // The verify request events share group_id, card_id, verify_url and source_url, so a start
        // event can be matched with its success or fail event.
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("verify_url", verifyUrl)
            put("source_url", sourceUrl)
        }
        sendEvent("oc_api_verifyreq_start", eventMap)
    }

    fun reportApiVerifyReqSuccess(groupId: String, cardId: String, verifyUrl: String, sourceUrl: String, duration: Long) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("verify_url", verifyUrl)
            put("source_url", sourceUrl)
            put("duration", duration)
        }
        sendEvent("oc_api_verifyreq_success", eventMap)
    }

    fun reportApiVerifyReqFail(groupId: String, cardId: String, verifyUrl: String, sourceUrl: String, reason: String, errNo: Int) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("verify_url", verifyUrl)
            put("source_url", sourceUrl)
            put("reason", reason)
            put("err_no", errNo)
        }
        sendEvent("oc_api_verifyreq_fail", eventMap)
    }

    fun reportApiNaviMiniAppCall(groupId: String, cardId: String, scene: String) {
        val eventMap = mutableMapOf<String, Any>().apply {
            put("group_id", groupId)
            put("card_id", cardId)
            put("scene", scene)
        }
        sendEvent("oc_api_naviminiapp_call", eventMap)
    }

    // 通用方法
    private fun sendEvent(eventName: String, params: MutableMap<String, Any>) {
        // 添加公共参数
        addCommonParams(params)
        // The shared keys are added after the caller's fields, so they would replace any caller
        // field with the same name.
        val json = toJsonObject(params)
        // The event name picks the event type, and every parameter, the shared keys included,
        // rides in the one JSONObject.
        BdpManager.getInst().getService(BdpEventService::class.java).sendEventV3(eventName, json)
    }

    /**
     * Writes into the caller's map in place; this is harmless here because each reporter passes a
     * map it has just made.
     */
    private fun addCommonParams(params: MutableMap<String, Any>) {
        // 添加小程序标识
        params["_param_for_special"] = BdpAppEventConstant.MICRO_APP
        params["onecard_sdk_version"] = "1.2.0"
        params["region"] = "cn"
    }

    /**
     * mutableMapOf keeps insertion order, so the caller's fields are copied first and the shared
     * keys last. If a put throws JSONException, the loop stops and the object holds only the
     * entries copied before it, so the shared keys would be the first to be lost.
     */
    private fun toJsonObject(map: Map<String, Any>): JSONObject {
        val result = JSONObject()
        try {
            for (entry in map.entries) {
                result.put(entry.key, entry.value)
            }
        } catch (e: JSONException) {
        }
        return result
    }
}
