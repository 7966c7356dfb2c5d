package com.dalridex.live.handwrite.model

/**
 * 识别服务的返回：status_code 为 0 时 text 是识别出的文字
 */
data class RecogniseResult(
    val status_code: Int = 0,
    val status_message: String = "",
    val text: String = ""
)
