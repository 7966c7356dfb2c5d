/*
 * Runs the block on a fresh ECAlertDialogBuilder, then builds the dialog.
 */
package com.edu.room.base

import android.content.Context

fun Context.createDialog(block: ECAlertDialogBuilder.() -> Unit): ECAlertDialog {
    return ECAlertDialogBuilder(this).apply(block).build()
}
