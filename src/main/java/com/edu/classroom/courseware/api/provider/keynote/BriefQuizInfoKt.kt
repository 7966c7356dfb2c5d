/*
 * Copies a BriefQuizInfo into a Bundle under fixed snake_case keys so the fields can travel with
 * other extras.
 */
package com.edu.classroom.courseware.api.provider.keynote

import android.os.Bundle

fun Bundle.putBriefQuizInfo(info: BriefQuizInfo?) {
    // A null info writes nothing, so the bundle keeps whatever values it already had under these
    // keys.
    info?.run {
        putString("quiz_id", quizId)
        putString("quiz_type", quizType)
        putString("question_id", questionId)
        putInt("question_index", questionIndex)
        putInt("question_total_page_cnt", questionTotalPageCnt)
    }
}
