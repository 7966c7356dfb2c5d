/*
 * Implements IDialog by building a CommonDialog from a builder. The title and button texts are
 * read from resource ids, each only when the builder returns a non-null id. The dialog's left and
 * right clicks forward to the builder's positive and negative listeners, with the dialog as the
 * argument.
 */
package com.edu.classroom.base.ui.dialog

import androidx.fragment.app.DialogFragment
import com.edu.classroom.base.ui.widget.CommonDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultDialog : IDialog {

    override fun create(builder: IDialog.Builder): DialogFragment {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(builder), this, patchRedirect, false, 2134)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as DialogFragment
        }
        return CommonDialog().also { dialog ->
            val resources = builder.getContext().resources
            builder.getTitleRes()?.let { dialog.setTitle(resources.getString(it)) }
            // The positive text goes on the left button and the negative text on the right, which
            // matches the click mapping below.
            builder.getPositiveTextRes()?.let { dialog.setLeftButtonText(resources.getString(it)) }
            builder.getNegativeTextRes()?.let { dialog.setRightButtonText(resources.getString(it)) }
            dialog.setClickAdapter(object : CommonDialog.OnDialogClickAdapter() {
                override fun onLeftClick() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2135).isSupported) {
                        return
                    }
                    // The listener is read from the builder at click time; if it is null, the
                    // click does nothing here.
                    builder.getPositiveListener()?.onClick(dialog)
                }

                override fun onRightClick() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2136).isSupported) {
                        return
                    }
                    builder.getNegativeListener()?.onClick(dialog)
                }
            })
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
