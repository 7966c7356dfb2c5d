/*
 * Shows a full-screen prompt dialog with a title, a hint, an apply button, a cancel button and a
 * close icon. Callers set the texts and click callbacks either before or after the dialog is
 * created. Each text setter stores the value and also pushes it to its view if that view is found.
 * bindViews, run from onCreate, copies every stored value into the inflated layout and wires the
 * clicks. As a result, a text set before the dialog is shown is not lost.
 */
package com.edu.room.base.widget

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.room.base.BaseDialog
import com.edu.room.base.R

/**
 * 提示弹窗
 */
class CommonInfoDialog(
    private val activity: Activity,
    private val dialogCloseBtnVisible: Int = View.VISIBLE
) : BaseDialog(activity, R.style.EC_Dialog_Base_Theme) {

    /**
     * The safe call skips the view update when the view is not found, for example before onCreate
     * has set the content. The stored field still carries the value into bindViews.
     */
    var titleText = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tw_info_dialog_title)?.text = value
        }

    var hintText = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tw_info_dialog_hint)?.text = value
        }

    var applyText = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.btn_info_dialog_apply)?.text = value
        }

    var cancelText = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.btn_info_dialog_cancel)?.text = value
        }

    /**
     * The default is a no-op. Clicks call only these callbacks, so a callback that should close
     * the dialog has to call dismiss itself.
     */
    var onApplyClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}

    // Callers set text and clicks through these; the JVM names keep clear of the property setters.
    @JvmName("applyTitleText") fun setTitleText(text: String) { titleText = text }
    @JvmName("applyHintText") fun setHintText(text: String) { hintText = text }
    @JvmName("applyApplyText") fun setApplyText(text: String) { applyText = text }
    @JvmName("applyCancelText") fun setCancelText(text: String) { cancelText = text }
    @JvmName("applyOnApplyClick") fun setOnApplyClick(click: () -> Unit) { onApplyClick = click }
    @JvmName("applyOnCancelClick") fun setOnCancelClick(click: () -> Unit) { onCancelClick = click }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_info_dialog)

        window?.apply {
            // The value -1 is MATCH_PARENT, so the dialog window fills the screen in both
            // directions.
            setLayout(-1, -1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This flag exists only from Lollipop on, which is why the SDK check guards it.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        // Touches outside do not cancel the dialog, so the buttons and the close icon remain the
        // intended ways out.
        setCanceledOnTouchOutside(false)
        bindViews()
    }

    fun bindViews() {
        // dialogCloseBtnVisible takes a View visibility constant, and the constructor defaults it
        // to VISIBLE.
        findViewById<ImageView>(R.id.dialog_close)?.visibility = dialogCloseBtnVisible
        findViewById<TextView>(R.id.tw_info_dialog_title)?.text = titleText
        findViewById<TextView>(R.id.tw_info_dialog_hint)?.text = hintText
        findViewById<TextView>(R.id.btn_info_dialog_apply)?.text = applyText
        findViewById<TextView>(R.id.btn_info_dialog_cancel)?.text = cancelText

        findViewById<TextView>(R.id.btn_info_dialog_apply)?.setOnClickListener {
            onApplyClick()
        }

        findViewById<TextView>(R.id.btn_info_dialog_cancel)?.setOnClickListener {
            onCancelClick()
        }

        // The close icon and the cancel button both call onCancelClick. A caller cannot tell which
        // of the two was used.
        findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener {
            onCancelClick()
        }
        applyTypeface()
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyTypeface() {
        // Only the title and the two buttons get this typeface. The hint keeps whatever the layout
        // gives it.
        findViewById<TextView>(R.id.tw_info_dialog_title)?.typeface =
            UiConfig.toast.fontSupport.getTypeface()
        findViewById<TextView>(R.id.btn_info_dialog_apply)?.typeface =
            UiConfig.toast.fontSupport.getTypeface()
        findViewById<TextView>(R.id.btn_info_dialog_cancel)?.typeface =
            UiConfig.toast.fontSupport.getTypeface()
    }
}
