/*
 * Turns RecordCourseState.recordModuleRequest into a shared KProperty1 singleton, so the request
 * state can be read through a property reference. get casts the receiver and reads the field;
 * getOwner, name and getSignature describe it for reflection. get and getOwner hand control to
 * PatchProxy first and return a supported patch result unchanged.
 */
package com.dalridex.live.ai_record.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

internal class RecordModuleRequestProperty private constructor() : PropertyReference1() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: KProperty1<*, *> = RecordModuleRequestProperty()

    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, patchRedirect, false, 17048)
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as RecordCourseState).recordModuleRequest
        }
    }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17047)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
        }
    }

    override val name: String
        get() = "recordModuleRequest"

    override fun getSignature(): String {
        // The getter returns an mvrx Async, so get yields the whole async state rather than an
        // unwrapped value.
        return "getRecordModuleRequest()Lcom/airbnb/mvrx/Async;"
    }

}
