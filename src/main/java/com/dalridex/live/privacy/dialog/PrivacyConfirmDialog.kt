/*
 * Shows a dialog with a caller-supplied title, scrollable body and two buttons, all filled in
 * onCreate from the privacy_dialog_auth layout. Each button runs its callback and then dismisses
 * the dialog. An empty button label falls back to a fixed default.
 */
package com.dalridex.live.privacy.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.privacy.R

class PrivacyConfirmDialog(
    activity: Activity,
    private val title: String,
    private val content: String,
    private val confirmText: String,
    private val cancelText: String,
    private val cancelClick: () -> Unit,
    private val confirmClick: () -> Unit
) :
    ExFullDialog(
        activity, R.style.ExDialogFull_NoDim
    ) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_dialog_auth)
        // Back and outside taps cannot close the dialog, so it closes only through the two
        // buttons.
        setCancelable(false)
        setupButtons()
        setupContent()
        window?.setType(99)
    }

    private fun setupButtons() {
        findViewById<TextView>(R.id.txtDialogTitle).text = title
        findViewById<TextView>(R.id.btnCancel).text =
            if (TextUtils.isEmpty(cancelText)) "\u518d\u60f3\u60f3" else cancelText
        findViewById<TextView>(R.id.btnConfirm).text =
            if (TextUtils.isEmpty(confirmText)) "\u6211\u540c\u610f" else confirmText

        // The callback runs before dismiss(), so it still sees the dialog on screen.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cancelClick.invoke()
                dismiss()
            }
        })
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            confirmClick.invoke()
            dismiss()
        }
    }

    private fun setupContent() {
        // Without a movement method the TextView would cut off long content rather than scroll it.
        findViewById<TextView>(R.id.txtPrivacyContent).movementMethod =
            ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.txtPrivacyContent).text = content
    }

}
