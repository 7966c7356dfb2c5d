/*
 * Assembles an AnimatedDialog in a fixed order. It creates the dialog, inflates the shared root
 * layout with the dialog's themed context, asks the subclass for the content view, and places that
 * view in the root with constraint params. The root becomes the dialog's full-screen content, and
 * the content view is registered for animation. The dialog and dialogView fields are set only
 * inside create, so subclasses may read them only from that point on.
 */
package com.dallaren.android.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallaren.android.ui.R

abstract class DialogBuilder(
    private val context: Context,
    private val style: Int,
    private val showBottom: Boolean,
) {

    /**
     * Assigned on every create call, so each call builds and returns a new dialog.
     */
    protected lateinit var dialog: AnimatedDialog

    // 定义对话框根布局
    protected lateinit var dialogView: ViewGroup

    /**
     * 子类实现：创建对话框内容
     */
    abstract fun createContentView(
        context: Context,
        dialog: AnimatedDialog,
        dialogRootView: ViewGroup
    ): View

    /**
     * 构建对话框
     */
    open fun create(cancelable: Boolean = false, shouldCloseOnTouchOutside: Boolean = false): AnimatedDialog {
        // The dialog's own context carries the theme given by style, and it is used for all
        // inflation below.
        dialog = AnimatedDialog(context, style)
        // 创建对话框内容视图
        val dialogContext = dialog.context
        dialogView = inflateDialogView(dialogContext)
        // The root passed in is for reference only. The builder adds the returned view itself, so
        // the view must have no parent yet.
        val contentView = createContentView(dialogContext, dialog, dialogView)

        // 将内容视图添加到对话框根布局
        val layoutParams = createLayoutParams(dialog, contentView)
        // The root is inflated without a parent, so its own layout params are ignored. The
        // explicit MATCH_PARENT params below make it fill the window.
        dialogView.addView(contentView, layoutParams)
        // 设置对话框视图 - 使用MATCH_PARENT以实现全屏显示
        dialog.setContentView(
            dialogView,
            ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        )

        // 为 AnimatedDialog 设置动画内容视图（关键！）
        dialog.setAnimationView(contentView)

        // Both default to false. CommonDialogFragment overrides these values after create returns.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(shouldCloseOnTouchOutside)
        return dialog
    }

    /**
     * 创建对话框根布局
     */
    private fun inflateDialogView(context: Context): ViewGroup {
        return LayoutInflater.from(context).inflate(
            R.layout.layout_ui_common_dialog_root, null
        ) as ViewGroup
    }

    /**
     * Existing params are kept where possible. ConstraintLayout params are checked first because
     * they are also MarginLayoutParams, and that branch copies their constraints along with the
     * margins.
     */
    protected open fun createLayoutParams(dialog: AnimatedDialog, view: View): ConstraintLayout.LayoutParams {
        // A view with no params is treated as WRAP_CONTENT in both directions.
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 使用ConstraintLayout约束到父布局
        val constraintLayoutParams = when (layoutParams) {
            is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(layoutParams)
            is ViewGroup.MarginLayoutParams -> ConstraintLayout.LayoutParams(layoutParams.width, layoutParams.height).also {
                it.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
                it.marginStart = layoutParams.marginStart
                it.marginEnd = layoutParams.marginEnd
            }
            else -> ConstraintLayout.LayoutParams(layoutParams)
        }.apply {
            // 水平方向约束
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // Constraining both start and end centers the content horizontally, as long as its
            // width is not MATCH_PARENT.
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            // With showBottom set, only the bottom is constrained, so a WRAP_CONTENT view sits at
            // the bottom edge. Otherwise both top and bottom are constrained, which centers it
            // vertically.
            if (showBottom) {
                // # 底部展示
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                // # 居中展示
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        return constraintLayoutParams
    }
}
