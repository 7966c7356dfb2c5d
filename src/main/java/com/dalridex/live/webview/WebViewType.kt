package com.dalridex.live.webview

/**
 * Kind of web page a web screen shows, passed under "key_type" as its value; the screen reports
 * it as the page tag of its load events.
 */
enum class WebViewType(val value: String) {
    DEFAULT("default"),
    LEGO("lego"),
    COCOS("cocos"),
    PRESTUDY("prestudy"),
    REPORT("report"),
    MALL("mall"),
    ENTRANCE_EVAL("entrance_eval"),
    SUBJECT_EVAL("subject_eval");

    companion object {
        /** The type with this value; an unknown or missing value is DEFAULT. */
        fun of(value: String?): WebViewType = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
