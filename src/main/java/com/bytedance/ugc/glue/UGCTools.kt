package com.bytedance.ugc.glue

object UGCTools {
    // Null or "" counts as empty; blank text such as " " does not.
    @JvmStatic
    fun isEmpty(text: String?): Boolean {
        return text == null || text.isEmpty()
    }
}
