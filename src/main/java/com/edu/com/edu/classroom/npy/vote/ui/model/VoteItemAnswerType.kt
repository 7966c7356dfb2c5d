/*
 * Five display states of a vote option; VoteImageRegistry maps each one to one of a
 * VoteImageItem's three drawables.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

enum class VoteItemAnswerType {
    CORRECT, //正确答案
    UNCORRECT, //错误答案
    NOTSELECTED, // 未被选择
    NOTSELECTABLE, // 不可选
    SELECTED, // 学生自己已勾选
    ;
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
