/*
 * Dialog click handler whose only action is dismissing the dialog it receives.
 */
package com.edu.npy.room.live

import androidx.fragment.app.DialogFragment

import com.edu.classroom.base.ui.dialog.IDialog

class LeaveDialogClickListener : IDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
