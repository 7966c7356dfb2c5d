/*
 * Top-level container whose mutable items list holds QuestionModel entries; items stays null until
 * assigned, so readers must handle null and empty.
 */
package com.edu.ev.latex.android.data

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable
import java.util.ArrayList

data class QuestionResponse(
    var items: ArrayList<QuestionModel>? = null
) : Serializable {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
