/*
 * Holds three room settings that Gson fills from the JSON keys named in @SerializedName, and gives
 * the class value semantics. equals, hashCode and toString each first pass the call to PatchProxy
 * through the shared patchRedirect field. When the proxy result reports isSupported, its result is
 * returned. Otherwise the method compares, hashes or prints the three fields itself.
 */
package com.edu.classroom.base.ui.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EVRoomExtra(
    @SerializedName("enable_stimulate")
    private var enableStimulate: Boolean = false,
    @SerializedName("quit_warnings")
    private var quit_warnings: List<String> = listOf(),
    @SerializedName("enable_quiz_accumulative")
    private val enable_quiz_accumulative: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 2164)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is EVRoomExtra) return false
        // Two instances are equal when both flags match and the warning lists hold equal strings
        // in the same order.
        return enableStimulate == other.enableStimulate && quit_warnings == other.quit_warnings && enable_quiz_accumulative == other.enable_quiz_accumulative
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2163)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Example: enableStimulate true, an empty warning list (list hash 1) and quiz flag false
        // give 1, then 31*1+1 = 32, then 31*32+0 = 992.
        var result = if (enableStimulate) 1 else 0
        result = 31 * result + quit_warnings.hashCode()
        result = 31 * result + if (enable_quiz_accumulative) 1 else 0
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2162)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // With the defaults this yields "EVRoomExtra(enableStimulate=false, quit_warnings=[],
        // enable_quiz_accumulative=false)".
        return "EVRoomExtra(enableStimulate=" + enableStimulate + ", " +
                "quit_warnings=" + quit_warnings + ", " +
                "enable_quiz_accumulative=" + enable_quiz_accumulative + ")"
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
