/*
 * Sets up the keep_going option of the mobile traffic dialog with R.string.keep_going text and a
 * click handler that gets this object to reach owner.
 */
package com.edu.npy.room.live

import com.edu.npy.room.R
import com.edu.room.base.DialogOption
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowMobileTrafficDialogOption2(val owner: StudentLiveFragment) : Function1<DialogOption.Builder, Unit> {
    override fun invoke(builder: DialogOption.Builder) {
        // If Robust's PatchProxy reports the call as supported, nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any>(builder), this,
                changeQuickRedirect, false, 14446
            ).isSupported
        ) {
            return
        }
        builder.setText(owner.getString(R.string.keep_going))
        //点击继续上课
        builder.onClick(StudentLiveFragmentShowMobileTrafficDialogOption21(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
