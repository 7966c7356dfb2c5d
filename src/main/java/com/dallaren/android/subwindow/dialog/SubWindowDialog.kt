package com.dallaren.android.subwindow.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's dialogs: a dialog window over the activity that shows it, themed by
 * themeResId.
 */
open class SubWindowDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Asks for a window feature (e.g. Window.FEATURE_NO_TITLE); must come before any content
     * is set.
     */
    fun requestFeature(featureId: Int): Boolean = requestWindowFeature(featureId)
}
