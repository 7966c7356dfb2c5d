/*
 * Submission states of a vote, with each submitted outcome, correct or not, in an animated form
 * and a NoAnim form.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

enum class VoteSubmitState {
    Submitting,         // 提交中
    Submittable,        // 提交
    Edit,               // 编辑、再次提交
    SubmittedCorrect,   // 已提交，答案正确（有动画）
    SubmittedNotCorrect,// 已提交，答案错误（有动画）
    UnSubmit,
    SubmittedCorrectNoAnim,
    SubmittedNotCorrectNoAnim
    ;
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
