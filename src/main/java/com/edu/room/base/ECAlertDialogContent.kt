/*
 * Holds one immutable set of dialog settings, passed from ECAlertDialogBuilder.build() into
 * ECAlertDialog.
 */
package com.edu.room.base

import android.content.DialogInterface
import android.graphics.drawable.Drawable

/**
 * spanable is a nullable Boolean defaulting to null; null only appears when this class is
 * constructed directly, since the builder always supplies a value.
 */
data class ECAlertDialogContent(
    val title: CharSequence? = null,
    val titleColor: Int? = null,
    val protectEyeEnable: Boolean = false,
    val content: String? = null,
    val contentColor: Int? = null,
    val singleContent: String? = null,
    val singleBtnOption: DialogOption? = null,
    val leftBtnOption: DialogOption? = null,
    val rightBtnOption: DialogOption? = null,
    val cancelWhenTouchOutside: Boolean = true,
    val cancelWhenClickBack: Boolean = true,
    val onDismissListener: DialogInterface.OnDismissListener? = null,
    val spanable: Boolean? = null,
    val scrollable: Boolean = true,
    val showClose: Boolean = false,
    val bgDrawable: Drawable? = null
)
