/*
 * Mutable holder that LogUploader fills in buildRequest and checks in isRequestValid before
 * sending.
 */
package com.edu.room.base.feedback

import org.json.JSONObject

class UploadRequest {
    var appId: String? = null
    var deviceId: String? = null
    var processName: String? = null
    var logFilePaths: List<String>? = null
    var extraJson: JSONObject? = null
}
