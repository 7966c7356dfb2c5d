/*
 * Acts as a property reference to studyButtonList on PaperHomeworkState: get reads the list of
 * StudyButton, and name, getOwner and getSignature describe it. get and getOwner first hand the
 * call to PatchProxy and return its result whenever that result reports isSupported.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object StudyButtonListProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21366
            )
        if (result.isSupported) {
            // A patched value is returned as Any? without checking that it is a List.
            return result.result
        }

        // This returns the state's own list, which is empty in a default PaperHomeworkState. The
        // cast throws for a null or foreign receiver.
        return (receiver as PaperHomeworkState).studyButtonList
    }

    override val name: String
        get() = "studyButtonList"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21365
            )
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        // Only the raw java.util.List appears here, because JVM descriptors drop the StudyButton
        // element type.
        return "getStudyButtonList()Ljava/util/List;"
    }
}
