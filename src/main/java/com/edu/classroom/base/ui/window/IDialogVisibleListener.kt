/*
 * Callback contract that receives the Dialog whenever it is shown or hidden.
 */
package com.edu.classroom.base.ui.window

import android.app.Dialog

interface IDialogVisibleListener {

  fun onDialogShown(dialog: Dialog)

  fun onDialogHidden(dialog: Dialog)

}
