/*
 * Gson-mapped value pairing a quality_type string with a nested QualityReason read from the reason
 * key. Both properties are vals that default to null and have no constructor, so other values can
 * only arrive by reflective deserialization. equals, hashCode and toString each ask PatchProxy
 * first, using the shared quickRedirect, and fall back to their field-by-field logic only when no
 * patch claims the call.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.old

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class Quality {

    @SerializedName("quality_type")
    val qualityType: String? = null

    @SerializedName("reason")
    val reason: QualityReason? = null

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 5136)
        return if (result.isSupported) {
            result.result as Boolean
        } else this === other || other is Quality
                && qualityType == other.qualityType && reason == other.reason
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5135)
        return if (result.isSupported) {
            // Null fields hash as 0; e.g. qualityType "a" (hash 97) with a null reason gives 97 *
            // 31 + 0 = 3007.
            result.result as Int
        } else (qualityType?.hashCode() ?: 0) * 31 + (reason?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5134)
        return if (result.isSupported) {
            result.result as String
        } else "Quality(type=$qualityType, reason=$reason)"
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
