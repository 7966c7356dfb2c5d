/*
 * Plain state holder for a group of SelectTagView items, with selection and expansion flags.
 */
package com.edu.npy.room.feedback.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TagGroup(
    private var groupName: String = "default"
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var tags: List<SelectTagView> = mutableListOf()
        set(value) {
            // If the redirect reports the call as handled, the new list is not stored.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 13912).isSupported) return;
            field = value
        }
    var selectable: Boolean = false
    var maxSelect: Int = 0
    var expanded = false
}
