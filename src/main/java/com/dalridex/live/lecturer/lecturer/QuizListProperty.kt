/*
 * Acts as a property reference to quizList on PaperHomeworkState: get reads the list of
 * QuizDetail, and name, getOwner and getSignature describe it. get and getOwner first offer the
 * call to PatchProxy and return its result whenever isSupported is true.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object QuizListProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21383
            )
        // The patched value goes back as Any? with no check that it is a List.
        if (result.isSupported) {
            return result.result
        }

        // This returns an empty list for a default PaperHomeworkState. A null or foreign receiver
        // makes the cast throw.
        return (receiver as PaperHomeworkState).quizList
    }

    override val name: String
        get() = "quizList"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21382
            )
        if (result.isSupported) {
            // A patch must return a non-null KDeclarationContainer here, or the cast throws.
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        return "getQuizList()Ljava/util/List;"
    }
}
