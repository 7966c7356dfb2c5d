/*
 * Two vote image sizes, with the companion holding the nullable patchRedirect field.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

enum class VoteImageSize {
    Larger, // 大图
    Small  // 小图
    ;
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
