/*
 * Wraps an AnimatedDialog in a fragment. Subclasses supply only the content view through
 * onCreateContentView, and onCreateDialog hands it to a DialogBuilder. Three hooks decide how the
 * dialog behaves: isShowBottom sets its placement, isCanceledOnTouchOutside controls outside taps,
 * and the fragment's isCancelable controls the back key. show replaces any fragment with the same
 * tag, and dismiss sends the call to the dialog's animated dismiss.
 */
package com.dallaren.android.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DelegateDialogFragment
import androidx.fragment.app.FragmentManager
import com.dallaren.android.ui.R

/**
 * 通用对话框封装类
 *
 * 特性：
 * - 使用 AnimatedDialog 对话框
 * - 内容视图由子类通过 onCreateContentView 提供
 */
abstract class CommonDialogFragment(
    private val themeResId: Int = R.style.UICommonDialog
): DelegateDialogFragment() {

    /**
     * Any exception from the transaction or the show is printed and swallowed, so the caller gets
     * no signal that showing failed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 在FragmentManager中查找是否已经存在同tag的Fragment
            val existingFragment = manager.findFragmentByTag(tag)
            if (existingFragment != null) {
                // 如果存在，先在事务中处理旧的Fragment
                val transaction = manager.beginTransaction()
                // Committed with state loss allowed, so the old fragment is also removed after the
                // host has saved its state.
                transaction.remove(existingFragment)
                transaction.commitAllowingStateLoss()
            }
            // 显示新的对话框
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        val dialog = dialog
        // An AnimatedDialog plays its exit animation instead of the fragment's own dismiss
        // running.
        if (dialog is AnimatedDialog) {
            dialog.dismiss()
        } else {
            super.dismiss()
        }
    }

    /**
     * 获取是否点击外部可取消，桥接到AnimatedDialog
     */
    open fun isCanceledOnTouchOutside(): Boolean {
        // Its value is applied in onCreateDialog and then read by AnimatedDialog when the backdrop
        // is tapped.
        return false
    }

    /**
     * 是否展示在底部
     */
    open fun isShowBottom(): Boolean {
        // This value decides whether DialogBuilder pins the content to the bottom or centers it.
        return false
    }

    /**
     * 创建内容视图
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     * @return 内容视图
     */
    abstract fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    /**
     * 创建 AnimatedDialog，内容视图由 onCreateContentView 提供
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inflater comes from the fragment context, while the container passed in is the
        // dialog root layout.
        val inflater = LayoutInflater.from(requireContext())

        // 使用DialogBuilder创建AnimatedDialog
        val dialog = object : DialogBuilder(requireContext(), themeResId, isShowBottom()) {
            override fun createContentView(
                context: Context,
                dialog: AnimatedDialog,
                dialogRootView: ViewGroup
            ): View {
                return onCreateContentView(inflater, dialogRootView, savedInstanceState)
            }
        }.create()
        // The builder's create defaults leave both cancel modes off. These two calls then apply
        // the fragment's settings.
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        // 防止返回键关闭 设置返回键监听
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the key. So when the fragment is not cancelable, the
                // back key does nothing, and when it is cancelable, the event falls through to
                // normal handling.
                return@setOnKeyListener !isCancelable
            }
            return@setOnKeyListener false
        }

        return dialog
    }

    /**
     * 内容视图在onCreateDialog中添加到AnimatedDialog的layout_ui_common_dialog_root布局中，
     * 子类通过onCreateContentView提供内容
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sealed so that subclasses cannot give the fragment its own view. All content goes
        // through onCreateContentView instead.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
