/*
 * Implements the callback methods listed here as no-ops returning Unit. A LegoJsBridgeModule given
 * this object still forwards each page event and replies to the page, but nothing acts on those
 * events.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import org.json.JSONObject

class SimpleLegoJsCallback : ILegoJsCallback {

    override fun onPageSwipe(pageIndex: Int, status: String) = Unit

    override fun sendResult(type: String, data: String) = Unit

    override fun sendEvent(code: String, message: String, extra: String) = Unit

    override fun sendEventWithData(url: String, vid: String, nodeId: String, status: String) = Unit

    override fun sendJsonEvent(event: String, params: JSONObject?) = Unit

    override fun onDataLoad(dataUrl: String, status: String) = Unit

    override fun callJsWithParams(level: String, tag: String, message: String) = Unit

    override fun onPageLoad() = Unit

    override fun onCompleted() = Unit
}
