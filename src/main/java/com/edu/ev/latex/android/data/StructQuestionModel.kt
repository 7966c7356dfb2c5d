/*
 * Models a question tree in which questions holds child StructQuestionModels, alongside answers,
 * options and text fields. The content, hint and remark setters and copy first ask the Robust
 * patch hook in changeQuickRedirect, which may take over the call.
 */
package com.edu.ev.latex.android.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

open class StructQuestionModel : Serializable {
    var answers: List<QuestionAnswerModel?>? = null
    /**
     * A supported patch returns before the new value is stored, so the old value stays; hint and
     * remark behave the same way.
     */
    var content: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10439).isSupported) {
                return
            }
            field = value
        }
    var hint: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10440).isSupported) {
                return
            }
            field = value
        }
    var remark: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10441).isSupported) {
                return
            }
            field = value
        }
    var options: List<Option?>? = null
    var questions: List<StructQuestionModel?>? = null
    /**
     * copy does not carry level or answerString over, so a copy starts at level 1 with an empty
     * answerString.
     */
    internal var level: Int = 1
    internal var answerString: String? = ""

    fun copy(): StructQuestionModel {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this,
            changeQuickRedirect, false, 10442)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as StructQuestionModel
        }
        // Shallow copy: the answers, options and questions lists are shared with this instance
        // rather than duplicated.
        var model = StructQuestionModel()
        model.answers = answers
        model.content = content
        model.hint = hint
        model.remark = remark
        model.options = options
        model.questions = questions
        return model
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
