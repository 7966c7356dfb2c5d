/*
 * Wraps a single StructQuestionModel under struct_question, so each item in a QuestionResponse
 * carries exactly one structured question.
 */
package com.edu.ev.latex.android.data

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class QuestionModel(
    val struct_question: StructQuestionModel
) : Serializable {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
