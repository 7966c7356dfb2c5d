/*
 * Holds one answer record for a question: answer, option and type ids, a uid, and an optional
 * nullable list of result strings.
 */
package com.edu.ev.latex.android.data

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class QuestionAnswerModel(
    val answer_id: Int,
    val answer_res: List<String?>? = null,
    val answer_type: Int,
    val option_id: Int,
    val uid: Long
) : Serializable {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
