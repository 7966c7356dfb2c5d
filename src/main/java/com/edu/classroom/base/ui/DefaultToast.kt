package com.edu.classroom.base.ui

import android.content.Context
import com.bytedance.common.utility.o

/**
 * UiConfig.Builder.build() uses this when setToast was never called.
 */
class DefaultToast : IToast {

    override fun show(context: Context, text: String) {
        o.a(context, text)
    }
}
