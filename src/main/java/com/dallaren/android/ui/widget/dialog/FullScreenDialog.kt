/*
 * Shows a dialog window edge to edge under a transparent status bar, with no title feature. When
 * the Activity behind it is in a fullscreen mode, the dialog copies that Activity's system UI
 * flags. show gives up without error for non-window or finishing cases and logs any exception, and
 * dismiss also logs its exceptions. The cancel fields shadow the framework's own state, so that
 * isCanceledOnTouchOutside can report the outside-tap setting, which falls back to the theme when
 * it was never set.
 */
package com.dallaren.android.ui.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.subwindow.dialog.SubWindowDialog

/**
 * 具备全屏功能的对话框基类
 *
 * 特性：
 * - 沉浸式状态栏，内容延伸到状态栏下
 * - Activity 处于全屏时，对话框沿用其系统 UI 状态
 */
open class FullScreenDialog : SubWindowDialog {
    /**
     * This is the raw constructor argument, so the Activity check in showWithStatusBar tests the
     * object that was passed in rather than the dialog's context.
     */
    private val context2: Context

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        context2 = context
        // Features must be requested before content is set, so this runs in the constructor.
        requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun dismiss() {

        try {
            super.dismiss()
        } catch (e: Exception) {
            LogDelegator.e("BaseDialog", e, "dismiss Exception")
        }
    }

    private var cancelable: Boolean = true
    private var canceledOnTouchOutside: Boolean = true
    private var touchOutsideInitialized: Boolean = false

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // The hook fires only on a real change. Starting from true, a call with false notifies
        // once, and a repeated false call does not.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable
            onCancelableChanged(this.cancelable)
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // This follows the framework, which also turns cancelable on in this case. Here the field
        // is written directly, so onCancelableChanged does not fire.
        if (cancel && !cancelable) {
            cancelable = true
        }
        canceledOnTouchOutside = cancel
        touchOutsideInitialized = true
    }

    protected fun onCancelableChanged(cancelable: Boolean) {
    }

    protected fun isCanceledOnTouchOutside(): Boolean {
        // If no setter has run, the theme's windowCloseOnTouchOutside attribute is read once,
        // defaulting to true, and the result is cached.
        if (!touchOutsideInitialized) {
            val typed = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.windowCloseOnTouchOutside)
            )
            canceledOnTouchOutside = typed.getBoolean(0, true)
            typed.recycle()
            touchOutsideInitialized = true
        }
        return canceledOnTouchOutside
    }

    /**
     * 重写show方法，实现全屏显示
     * 在显示前检查Activity的状态栏隐藏标志，并相应地处理对话框的全屏显示
     */
    override fun show() {
        try {
            showWithStatusBar()
        } catch (e: Exception) {
            LogDelegator.e("BaseDialog", e, "show Exception")
        }
    }

    /**
     * 实现状态栏全屏显示
     * 检查Activity是否设置了隐藏状态栏的标志，并相应地处理对话框的显示
     * 如果Activity已经隐藏了状态栏，则对话框也应该隐藏状态栏以保持一致性
     */
    private fun showWithStatusBar() {
        val ctx = context2
        // Contexts other than an Activity show normally, without the fullscreen handling.
        if (ctx !is Activity) {
            super.show()
            return
        }
        // If the Activity is finishing or destroyed, nothing is shown at all.
        if (!ctx.isFinishing && !ctx.isDestroyed) {
            showFullScreen(ctx)
        }
    }

    private fun showFullScreen(activity: Activity) {
        val dialogWindow = window ?: return
        val activityWindow = activity.window
        val activityDecorView = activityWindow.decorView
        val activitySystemVisibility = activityDecorView.systemUiVisibility

        // Either the layout-fullscreen flag or the fullscreen flag on the Activity is enough to
        // count as hidden.
        val hideBySystemVisibility =
            ((activitySystemVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) ||
                ((activitySystemVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN)

        if (hideBySystemVisibility) {
            // 显示期间暂不获取焦点，并沿用Activity的系统UI状态
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // The window is added without focus, so showing it does not take over the system bar
            // state. Clearing the flag after super.show lets the dialog receive key input again.
            dialogWindow.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
            applyFullScreenFlags(dialogWindow)
            super.show()
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            applyFullScreenFlags(dialogWindow)
            super.show()
        }
    }

    /**
     * 应用对话框的全屏显示设置
     * 设置窗口属性以实现沉浸式状态栏体验，适配不同版本的Android系统
     */
    private fun applyFullScreenFlags(window: Window) {
        // On Lollipop and later, content extends under a transparent status bar. Older versions
        // use a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
