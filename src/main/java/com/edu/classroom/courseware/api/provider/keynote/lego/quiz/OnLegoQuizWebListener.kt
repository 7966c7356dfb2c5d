/*
 * Callbacks a quiz web view uses to report readiness, page changes, swipe results, log events and
 * answer submissions to its host.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import org.json.JSONObject

interface OnLegoQuizWebListener {

    fun onQuizReady()

    fun onPageIndexChanged(pageIndex: Int)

    fun onDynamicPageSwipeStatus(index: Int, status: String, url: String)

    fun onEvent(logType: String, obj: JSONObject?)

    /**
     * quitFun defaults to null, so callers may omit it.
     */
    fun onAnswerSubmit(
        isFailure: Boolean,
        allowAnswer: Boolean,
        result: LegoAnswerResult?,
        quitFun: ((Boolean) -> Unit)? = null
    )
}
