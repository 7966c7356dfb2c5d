/*
 * Acts as a property reference to guidePic on PaperHomeworkState: get reads the String, and name,
 * getOwner and getSignature describe it. get and getOwner first ask PatchProxy and return its
 * result if isSupported is true; otherwise they read the field or return the KClass of
 * PaperHomeworkState.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object GuidePicProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21363
            )
        if (result.isSupported) {
            return result.result
        }

        // A default PaperHomeworkState gives "". A null or foreign receiver makes the cast throw.
        return (receiver as PaperHomeworkState).guidePic
    }

    override val name: String
        get() = "guidePic"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21362
            )
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }

        // Reports PaperHomeworkState as the declaring class, which matches the cast in get.
        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        return "getGuidePic()Ljava/lang/String;"
    }
}
