package com.bytedance.ies.xelement

object StringUtils {
    /**
     * True for a string holding at least one character; null and "" are empty.
     */
    @JvmStatic
    fun isNotEmpty(text: String?): Boolean {
        return !text.isNullOrEmpty()
    }
}
