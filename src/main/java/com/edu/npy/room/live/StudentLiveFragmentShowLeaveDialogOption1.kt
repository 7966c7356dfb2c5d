/*
 * Configures one DialogOption.Builder of the leave dialog, giving it the R.string.give_up text and
 * a click handler that is built with this object so it can read owner and dialogRef.
 */
package com.edu.npy.room.live

import com.edu.npy.room.R
import com.edu.room.base.DialogOption
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class StudentLiveFragmentShowLeaveDialogOption1(
    val owner: StudentLiveFragment,
    val dialogRef: Ref.ObjectRef<Any?>
) : Function1<DialogOption.Builder, Unit> {
    override fun invoke(builder: DialogOption.Builder) {
        // Body is skipped when the PatchProxy result is supported.
        if (PatchProxy.proxy(
                arrayOf<Any>(builder), this,
                changeQuickRedirect, false, 14439
            ).isSupported
        ) {
            return
        }
        builder.setText(owner.getString(R.string.give_up))
        builder.onClick(StudentLiveFragmentShowLeaveDialogOption11(this)) //点击放弃
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
