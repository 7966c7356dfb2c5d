/*
 * Two vote item content kinds, TEXT and IMAGE, stored as VoteItem.itemType.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.meituan.robust.ChangeQuickRedirect

enum class VoteItemType {
    TEXT,
    IMAGE
    ;
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
