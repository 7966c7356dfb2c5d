/*
 * Makes RecordCourseState.recordModuleData readable through a shared KProperty1 singleton. get
 * casts its receiver to RecordCourseState and returns the summary struct; getOwner names that
 * class, and name plus getSignature identify the getter for reflection. get and getOwner each let
 * PatchProxy answer first, returning its result whenever isSupported is true.
 */
package com.dalridex.live.ai_record.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

internal class RecordModuleDataProperty private constructor() : PropertyReference1() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: KProperty1<*, *> = RecordModuleDataProperty()

    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, patchRedirect, false, 17050)
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as RecordCourseState).recordModuleData
        }
    }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17049)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
        }
    }

    override val name: String
        get() = "recordModuleData"

    override fun getSignature(): String {
        // The escaped dollar keeps the nested-class separator in the descriptor literal instead of
        // starting a Kotlin string template.
        return "getRecordModuleData()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$RecordModuleSummaryStruct;"
    }

}
