/*
 * Full-screen overlay that inflates its own layout, after which callers switch it into one of
 * three states: an exit prompt, a class-over notice or a failure notice. Each show method makes
 * the page visible, sets the icon and tip text, and wires the single button to the caller's action
 * through a small listener class. A back control finishes the hosting activity, and the page
 * itself consumes clicks so that touches do not reach the views beneath it.
 */
package com.edu.room.base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.classroom.room.module.CloseInfo
import com.edu.room.base.ActionItem
import com.edu.room.base.R

class CommonErrorPage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        RelativeLayout.inflate(context, R.layout.common_error_page, this)
        findViewById<ClickAnimFrameLayout>(R.id.whiteBackIv)?.setOnClickListener(BackClickListener(context))
        // Fonts come from the shared toast configuration, so the tip and the button match toast
        // text.
        findViewById<TextView>(R.id.error_text).typeface = UiConfig.toast.fontSupport.getTypeface()
        findViewById<TextView>(R.id.loading_btn)
                .typeface = UiConfig.toast.fontSupport.getTypeface()
        setOnClickListener(NoOpClickListener.instance)
    }

    /**
     * When info or its tips is null the built-in tip is shown; the button runs runnable, and the
     * back control is made visible.
     */
    fun showExitPrompt(info: CloseInfo?, runnable: () -> Unit) {
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.loading_icon)
            .setImageDrawable(context.getDrawable(R.drawable.icon_fail_npy))
        findViewById<ImageView>(R.id.loading_icon).visibility = View.VISIBLE
        // Only this method sets the back control visible; the other show methods leave it as it
        // was, so after an exit prompt it stays visible.
        findViewById<ClickAnimFrameLayout>(R.id.whiteBackIv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.loading_btn)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.loading_btn).text = "退出教室"
        findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text)?.text = info?.tips ?: "你已在其他设备进入教室啦～"

        // setOnClickListener replaces the previous listener, so switching states never leaves an
        // old action on the button.
        findViewById<TextView>(R.id.loading_btn)?.setOnClickListener(ExitClickListener(runnable))
    }

    /**
     * Shows the class-over icon with the given tip; the button label and its click action both
     * come from buttonInfo.
     */
    fun showClassOver(tips: String, buttonInfo: ActionItem) {
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.loading_icon)
            .setImageDrawable(context.getDrawable(R.drawable.icon_class_over))
        findViewById<ImageView>(R.id.loading_icon).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text)?.text = tips
        findViewById<TextView>(R.id.loading_btn)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.loading_btn)?.text = buttonInfo.text
        findViewById<TextView>(R.id.loading_btn)?.setOnClickListener(ClassOverClickListener(buttonInfo))
    }

    /** Same as [showClassOver]: a tip with its one button (the class-over page). */
    fun showTip(tips: String, buttonInfo: ActionItem) = showClassOver(tips, buttonInfo)

    /** Same as [showFailure]. */
    fun showError(tips: String, buttonInfo: ActionItem) = showFailure(tips, buttonInfo)

    /**
     * Same as showClassOver except for the failure icon, so the two differ only in the picture
     * shown.
     */
    fun showFailure(tips: String, buttonInfo: ActionItem) {
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.loading_icon)
            .setImageDrawable(context.getDrawable(R.drawable.icon_fail_npy))
        findViewById<ImageView>(R.id.loading_icon).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text)?.text = tips
        findViewById<TextView>(R.id.loading_btn)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.loading_btn)?.text = buttonInfo.text
        findViewById<TextView>(R.id.loading_btn)?.setOnClickListener(FailClickListener(buttonInfo))
    }

    class ExitClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(v: View?) {
            action.invoke()
        }
    }

    class FailClickListener(private val actionItem: ActionItem) : OnClickListener {
        override fun onClick(v: View?) {
            actionItem.action.invoke()
        }
    }

    class ClassOverClickListener(private val actionItem: ActionItem) : OnClickListener {
        override fun onClick(v: View?) {
            actionItem.action.invoke()
        }
    }

    /**
     * Private constructor with one shared instance, because the listener holds no state.
     */
    class NoOpClickListener private constructor() : OnClickListener {
        override fun onClick(v: View?) {
            // Intentionally empty: only makes the page consume clicks
        }

        companion object {

            val instance = NoOpClickListener()
        }
    }

    /**
     * Finishes the host only when the given context is itself an Activity; with any other context
     * the click does nothing.
     */
    class BackClickListener(private val context: Context) : OnClickListener {

        override fun onClick(v: View?) {
            if(context is Activity) {
                context.finish()
            }
        }
    }
}
