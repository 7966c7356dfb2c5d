/*
 * Keeps one boolean per course in the shared-preferences file npy_ai_record_sp, with the course id
 * appended to the key so each course gets its own flag. Reads use getBoolean, writes go through a
 * single editor taken when the object is created, and both methods let PatchProxy answer first.
 */
package com.dalridex.live.ai_record.c

import android.content.SharedPreferences
import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate

object AiRecordPrefs : MpaasSharedPreferences(NpyApkConfigDelegate.context,"npy_ai_record_sp",1) {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * A course that was never marked reads as false.
     */
    fun isWeChatStudyDialogOpen(courseId: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(courseId), this, patchRedirect, false, 17084)
        return if (proxy.isSupported) {
            (proxy.result as Boolean)
        } else getBoolean("is_we_chat_study_dialog_open_$courseId", false)
    }

    fun setWeChatStudyDialogOpen(courseId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(courseId), this, patchRedirect, false, 17085).isSupported) return
        editor.putBoolean("is_we_chat_study_dialog_open_$courseId", true)
    }

    private val editor: SharedPreferences.Editor = edit()
}
