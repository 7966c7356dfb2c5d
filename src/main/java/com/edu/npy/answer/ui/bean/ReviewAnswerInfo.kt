package com.edu.npy.answer.ui.bean

/**
 * One student's answer shown in the text answer review: who wrote it, its text and its layout on
 * the review board. [version] is the review message version that last listed it.
 */
class ReviewAnswerInfo {
    var answerId: String = ""
    var userName: String? = null
    var clickerId: String? = null
    var answer: String? = null
    var layout: TextLayout? = null
    var version: Int = 0

    /**
     * Same answer as [other], whatever the version: same id, author, clicker, text and layout.
     */
    fun equal(other: ReviewAnswerInfo): Boolean {
        return answerId == other.answerId && userName == other.userName &&
            clickerId == other.clickerId && answer == other.answer && layout == other.layout
    }

    override fun toString(): String {
        return "ReviewAnswerInfo(answerId=$answerId, userName=$userName, clickerId=$clickerId, " +
            "answer=$answer, layout=$layout, version=$version)"
    }
}
