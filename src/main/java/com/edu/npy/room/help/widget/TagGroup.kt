/*
 * Holds the HelpTagView list of one tag group; selected is fixed at false, so clicks in
 * NpyHelpTagContainer always toggle.
 */
package com.edu.npy.room.help.widget

import com.meituan.robust.ChangeQuickRedirect

class TagGroup(name: String = "default") {

    private var groupName: String = name

    val selected: Boolean = false

    var tags: MutableList<HelpTagView> =
        mutableListOf()

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
