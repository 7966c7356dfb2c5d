/*
 * Acts as a property reference to generalComment on PaperHomeworkState: get reads the nullable
 * ReviseContent, and name, getOwner and getSignature describe it. Before doing their own work, get
 * and getOwner pass the call to PatchProxy and return its result when isSupported is set.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object GeneralCommentProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21378
            )
        // A patched result is returned unchecked as Any?, so it need not be a ReviseContent.
        if (result.isSupported) {
            return result.result
        }

        // A default state gives null here; the cast throws for any receiver that is not a
        // PaperHomeworkState.
        return (receiver as PaperHomeworkState).generalComment
    }

    override val name: String
        get() = "generalComment"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21377
            )
        if (result.isSupported) {
            // A patch must supply a non-null KDeclarationContainer, or this cast throws.
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        return "getGeneralComment()Lcom/bytedance/npy_api_common/api_study_task/Pb_NpyApiCommon\$ReviseContent;"
    }
}
