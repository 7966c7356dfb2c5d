/*
 * Implements IToast by handing the context and text straight to UIUtils.displayToast.
 */
package com.edu.classroom.base.ui

import android.content.Context
import com.bytedance.common.utility.UIUtils

class DefaultToast : IToast {

    override fun show(context: Context, text: String) {
        UIUtils.displayToast(context, text)
    }
}
