/*
 * Acts as a property reference to quizList on PaperHomeworkState, reading the same property as
 * QuizListProperty; only the numbers passed to PatchProxy differ. get and getOwner return
 * PatchProxy's result when it reports isSupported, and otherwise read the field or look up the
 * owner class.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object QuizListAltProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21386
            )
        if (result.isSupported) {
            return result.result
        }

        // This returns the state's list itself, which is empty in a default PaperHomeworkState.
        // The cast throws for a null or foreign receiver.
        return (receiver as PaperHomeworkState).quizList
    }

    override val name: String
        get() = "quizList"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21385
            )
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        // The descriptor names only the raw java.util.List, because JVM descriptors carry no
        // QuizDetail element type.
        return "getQuizList()Ljava/util/List;"
    }
}
