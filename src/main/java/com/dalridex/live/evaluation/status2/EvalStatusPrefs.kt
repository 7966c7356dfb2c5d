/*
 * Keeps a per-level flag that tells whether the start-evaluation screen is being entered for the
 * first time, in a preferences file named npy_class_status_sp opened with the app context. The
 * getter and setter build the same key from a fixed prefix plus evalLevel, and both run a Robust
 * patch check first.
 */
package com.dalridex.live.evaluation.status2

import android.content.SharedPreferences
import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.components.context.NpyApkConfigDelegate

object EvalStatusPrefs : MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_class_status_sp", 1) {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    /**
     * One editor is created when the object initialises and is reused by every setter call.
     */
    private val editor: SharedPreferences.Editor = edit()

    /**
     * Returns true for any level never written. For example, evalLevel "3" reads the key
     * first_into_start_eval3 and defaults to true.
     */
    fun isFirstIntoStartEval(evalLevel: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(evalLevel), this, quickRedirect, false, 20438)
        return if (result.isSupported) {
            // When a patch handles the call, its result is cast to Boolean and returned in place
            // of the stored value.
            result.result as Boolean
        } else getBoolean("first_into_start_eval$evalLevel", true)
    }

    fun setFirstIntoStartEval(value: Boolean, evalLevel: String) {
        if (PatchProxy.proxy(
                arrayOf((if (value) 1 else 0).toByte(), evalLevel),
                this,
                quickRedirect,
                false,
                20439
            ).isSupported
        ) {
            return
        }
        // Writes to the shared editor under the same key that isFirstIntoStartEval reads.
        editor.putBoolean("first_into_start_eval$evalLevel", value)
    }
}
