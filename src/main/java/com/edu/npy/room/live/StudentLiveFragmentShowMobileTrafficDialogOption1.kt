/*
 * Sets up the net_give_up option of the mobile traffic dialog: text from R.string.net_give_up and
 * a click handler holding this object, through which it reaches the owner fragment.
 */
package com.edu.npy.room.live

import com.edu.npy.room.R
import com.edu.room.base.DialogOption
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowMobileTrafficDialogOption1(val owner: StudentLiveFragment) : Function1<DialogOption.Builder, Unit> {
    override fun invoke(builder: DialogOption.Builder) {
        // PatchProxy can take over the call; a supported result skips the body.
        if (PatchProxy.proxy(
                arrayOf<Any>(builder), this,
                changeQuickRedirect, false, 14444
            ).isSupported
        ) {
            return
        }
        builder.setText(owner.getString(R.string.net_give_up))
        //点击放弃
        builder.onClick(StudentLiveFragmentShowMobileTrafficDialogOption11(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
