/*
 * Declares the callbacks that carry the old Lego web page's bridge calls into native code: page
 * load, page swipes, quiz answers, fetch results and log events.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.old

import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import org.json.JSONObject

interface IOldLegoJsCallback {
    fun onPageLoad()

    fun onPageSwipe(index: Int, status: String, type: String)

    fun onQuizSubmit(result: LegoAnswerResult)

    fun onFetchResult(result: String)

    fun onSendLog(event: String, args: JSONObject?)
}
