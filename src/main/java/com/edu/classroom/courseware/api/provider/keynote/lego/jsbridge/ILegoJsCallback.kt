/*
 * Defines the callbacks that a Lego courseware JS bridge delivers to its host. Only submitAnswer
 * has a default body, which does nothing, so its callback is never called unless an implementation
 * overrides it.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import org.json.JSONException
import org.json.JSONObject

/**
 * Lego JS 回调接口
 */
interface ILegoJsCallback {

    fun sendResult(type: String, data: String)

    fun sendEvent(code: String, message: String, extra: String)

    fun sendEventWithData(url: String, vid: String, nodeId: String, status: String)

    fun sendJsonEvent(event: String, data: JSONObject?)

    /**
     * This method and onCompleted are the only members that declare JSONException, so Java callers
     * must handle it.
     */
    @Throws(JSONException::class)
    fun onDataLoad(dataUrl: String, status: String)

    fun callJsWithParams(level: String, tag: String, message: String)

    // 页面加载完成
    fun onPageLoad()

    // 完成回调
    @Throws(JSONException::class)
    fun onCompleted()

    // 翻页结果回调
    fun onPageSwipe(pageIndex: Int, status: String)

    // 用于提交答案结果
    // submitType: 提交类型
    // result: 提交的结果
    // callback: 提交后的回调
    fun submitAnswer(submitType: String, result: LegoAnswerResult?, callback: (Boolean) -> Unit) {
    }
}
