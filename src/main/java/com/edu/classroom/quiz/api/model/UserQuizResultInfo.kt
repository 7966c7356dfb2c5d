/*
 * Pairs a question with the user's record for it. toString, hashCode and equals are written by
 * hand over both fields, and each first lets PatchProxy supply the result.
 */
package com.edu.classroom.quiz.api.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import edu.drariza.quiz.UserQuestionRecord

data class UserQuizResultInfo(var question: QuizQuestionInfo?, var userQuestionRecord: UserQuestionRecord?) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        return PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 8112).let {
            if (it.isSupported) {
                it.result as String
            } else {
                "UserQuizResultInfo(question=$question, userQuestionRecord=$userQuestionRecord)"
            }
        }
    }

    override fun hashCode(): Int {
        return PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 8113).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                ((question?.hashCode() ?: 0) * 31 + (userQuestionRecord?.hashCode() ?: 0))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8114).let {
            if (it.isSupported) {
                it.result as Boolean
            } else if (this !== other) {
                if (other is UserQuizResultInfo) {
                    if (question == other.question && userQuestionRecord == other.userQuestionRecord) {
                        return true
                    }
                }
                false
            } else true
        }
    }
}
