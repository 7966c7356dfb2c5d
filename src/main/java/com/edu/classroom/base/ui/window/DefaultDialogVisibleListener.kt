/*
 * No-op IDialogVisibleListener: both show and hide callbacks ignore the dialog.
 */
package com.edu.classroom.base.ui.window

import android.app.Dialog

class DefaultDialogVisibleListener : IDialogVisibleListener {

  override fun onDialogShown(dialog: Dialog) {

  }

  override fun onDialogHidden(dialog: Dialog) {

  }

}
