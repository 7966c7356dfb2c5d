/*
 * Shows a full-screen, non-cancellable network-error dialog with a title text and one button.
 * onCreate sets the content, sizes the window and then binds the views. The button runs the
 * optional callback and then dismisses the dialog, and the back key is swallowed.
 */
package com.edu.npy.room.ui.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.edu.npy.room.R
import com.edu.room.base.BaseDialog
import com.edu.room.base.widget.adaptToDialog
import kotlinx.android.synthetic.main.npy_net_loss.*

class NetErrorDialog(
        context: Context,
        private val title: String,
        private val btnText: String,
        private val onButtonClick: (() -> Unit)?
) : BaseDialog(context, R.style.Net_Loss_Dialog_Theme), LifecycleObserver {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.npy_net_loss)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        window?.apply {
            // Fill the whole screen; on API 21 and above, also let the window draw the system bar
            // backgrounds.
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        net_loss_dialog_root.adaptToDialog(this)
        // Bind after setContentView, because the synthetic view references need the inflated
        // layout.
        bindViews()
    }

    private fun bindViews() {
        net_error_text.text = title
        net_error_btn. text = btnText
        net_error_btn.setOnClickListener {
            // The callback runs before dismiss; a null callback just dismisses.
            onButtonClick?.invoke()
            dismiss()
        }
        // Repeat events of a held back key return false and are not marked as handled.
        setOnKeyListener { _, keyCode, event ->
            // 只消费返回按键事件，使返回键无法关闭Dialog
            (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0)
        }
    }
}
