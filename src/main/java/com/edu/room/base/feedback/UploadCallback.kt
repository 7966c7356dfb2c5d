/*
 * Reports whether a log upload succeeded; LogUploader always passes a null response.
 */
package com.edu.room.base.feedback

import org.json.JSONObject

/**
 * 日志上传回调
 */
interface UploadCallback {
    fun onResult(success: Boolean, response: JSONObject?)
}
