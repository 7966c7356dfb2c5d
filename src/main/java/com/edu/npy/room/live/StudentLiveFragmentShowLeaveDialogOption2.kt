/*
 * Configures the keep-going choice of the leave dialog on a DialogOption.Builder, with
 * R.string.keep_going as text and a click handler built with this object so it can reach owner and
 * dialogRef.
 */
package com.edu.npy.room.live

import com.edu.npy.room.R
import com.edu.room.base.DialogOption
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class StudentLiveFragmentShowLeaveDialogOption2(
    val owner: StudentLiveFragment,
    val dialogRef: Ref.ObjectRef<Any?>
) : Function1<DialogOption.Builder, Unit> {
    override fun invoke(builder: DialogOption.Builder) {
        // Body is skipped when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(
                arrayOf<Any>(builder), this,
                changeQuickRedirect, false, 14441
            ).isSupported
        ) {
            return
        }
        builder.setText(owner.getString(R.string.keep_going))
        builder.onClick(StudentLiveFragmentShowLeaveDialogOption21(this)) //点击继续上课
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
