/*
 * Gson-mapped reason record with an integer code (default 0) and a private description, read from
 * the code and description keys. As with Quality, the vals have no constructor, so only reflective
 * deserialization gives them non-default values. The three overrides defer to PatchProxy first and
 * otherwise compare, hash and print both fields, which lets Quality compare its reasons by
 * content.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.old

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class QualityReason {
    @SerializedName("code")
    val code: Int = 0

    /**
     * Private, so outside code sees it only through toString and equality.
     */
    @SerializedName("description")
    private val description: String? = null

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 5141)
        return if (result.isSupported) {
            result.result as Boolean
        } else this === other || other is QualityReason
                && code == other.code && description == other.description
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5140)
        return if (result.isSupported) {
            result.result as Int
        } else code.hashCode() * 31 + (description?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5139)
        return if (result.isSupported) {
            result.result as String
        } else "QualityReason(code=$code, desc=$description)"
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
