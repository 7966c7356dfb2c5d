package com.dalridex.live.ui.dialog

import android.app.Activity
import android.app.Dialog

/**
 * The common dialog with an icon, title, content and confirm/cancel buttons (CommonDialog2's
 * layout), built through its own Builder. As there, the listeners must dismiss the dialog.
 */
class NpyCommonWithIconDialog(
    activity: Activity,
    builder: CommonDialog2.Builder
) : CommonDialog2(activity, builder) {

    class Builder {
        private val builder = CommonDialog2.Builder()

        fun setTitle(title: String): Builder = apply { builder.setTitle(title) }

        fun setContent(content: String): Builder = apply { builder.setContent(content) }

        fun setConfirmText(confirmText: String): Builder = apply { builder.setConfirmText(confirmText) }

        fun setCancelText(cancelText: String): Builder = apply { builder.setCancelText(cancelText) }

        fun setIconRes(iconRes: Int): Builder = apply { builder.setIconRes(iconRes) }

        fun setConfirmListener(listener: (Dialog) -> Unit): Builder = apply { builder.setConfirmListener(listener) }

        fun setCancelListener(listener: (Dialog) -> Unit): Builder = apply { builder.setCancelListener(listener) }

        fun build(activity: Activity): NpyCommonWithIconDialog = NpyCommonWithIconDialog(activity, builder)
    }
}
