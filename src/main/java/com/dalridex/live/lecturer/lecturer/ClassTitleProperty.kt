/*
 * Acts as a property reference to classTitle on PaperHomeworkState: get reads the value, while
 * name, getOwner and getSignature describe the property. get and getOwner first hand the call to
 * PatchProxy and return its result whenever that result reports isSupported.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ClassTitleProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21375
            )
        if (result.isSupported) {
            return result.result
        }

        // A default PaperHomeworkState yields "". A null or non-PaperHomeworkState receiver makes
        // this cast throw.
        return (receiver as PaperHomeworkState).classTitle
    }

    override val name: String
        get() = "classTitle"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21374
            )
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        // This is the JVM descriptor of a no-argument getter that returns java.lang.String.
        return "getClassTitle()Ljava/lang/String;"
    }
}
