package com.dalridex.live.ai_record_api.mode

/**
 * Where the AI record flow was entered from.
 */
enum class StudyMode {
    LIST,
    STUDY,
    PRACTICE,
    ;

    /**
     * Patch redirect read by PatchProxy; it stays null until a Robust patch assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

}
