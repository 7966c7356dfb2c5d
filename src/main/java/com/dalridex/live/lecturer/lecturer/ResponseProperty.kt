/*
 * Acts as a property reference to response on PaperHomeworkState: get reads the Async value, and
 * name, getOwner and getSignature describe it. get and getOwner first pass the call to PatchProxy
 * and return its result if that result reports isSupported.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ResponseProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21370
            )
        if (result.isSupported) {
            return result.result
        }

        // A default PaperHomeworkState gives Uninitialized. The cast throws for a null or foreign
        // receiver.
        return (receiver as PaperHomeworkState).response
    }

    override val name: String
        get() = "response"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21369
            )
        if (result.isSupported) {
            // A patched owner must be a non-null KDeclarationContainer, or this cast throws.
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        // This is a raw Async descriptor, because the JVM signature omits the
        // GetClassModuleReportV1Response type argument.
        return "getResponse()Lcom/airbnb/mvrx/Async;"
    }
}
