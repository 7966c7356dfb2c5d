/*
 * Shows a dialog with an icon, a title, optional content text and confirm and cancel buttons,
 * filled in from a Builder. The Builder only stores values. build() hands the builder itself to
 * the dialog, which copies its values in onCreate and then binds them to the views. Because the
 * copy happens at creation, builder changes made before the dialog is first created still show.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R
import com.dallaren.android.ui.dimen.setGone

/*
 * 通用弹窗2  包括1.图标 2.标题 3.内容 4.确定取消按钮
 */
open class CommonDialog2 constructor(
    private val activity: Activity,
    private val builder: Builder
) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {

    private var title: String? = null
    private var content: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var iconRes: Int = R.drawable.common_dialog_icon
    private var confirmListener: ((Dialog) -> Unit)? = null
    private var cancelListener: ((Dialog) -> Unit)? = null

    /**
     * setContentView must come first so the views exist, and applyBuilder must run before
     * bindViews, or bindViews would read the field defaults instead of the builder's values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_common_dialog_with_icon)
        applyBuilder(builder)
        bindViews()
    }

    private fun applyBuilder(builder: Builder) {
        title = builder.getTitle()
        content = builder.getContent()
        confirmText = builder.getConfirmText()
        cancelText = builder.getCancelText()
        iconRes = builder.getIconRes()
        confirmListener = builder.getConfirmListener()
        cancelListener = builder.getCancelListener()
    }

    private fun bindViews() {
        // A null title or button text leaves the view visible with empty text; only content and
        // cancel are hidden when empty.
        findViewById<TextView>(R.id.txtDialogTitle).apply {
            text = title
        }
        findViewById<TextView>(R.id.txtContent).apply {
            text = content
        }
        findViewById<ImageView>(R.id.imgIcon).apply {
            setImageResource(iconRes)
        }
        findViewById<TextView>(R.id.btnConfirm).apply {
            text = confirmText
        }
        findViewById<TextView>(R.id.btnCancel).apply {
            text = cancelText
        }
        // Each handler only invokes its listener with this dialog and never calls dismiss, so a
        // tap does nothing when no listener is set.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            confirmListener?.invoke(this)
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            cancelListener?.invoke(this)
        }
        // Null content and empty content both hide the content view.
        if(TextUtils.isEmpty(content)){
            this@CommonDialog2.findViewById<View>(R.id.txtContent).setGone()
        }
        adjustLayoutForNoCancel()
    }

    /**
     * Returns at once unless cancelText is null or empty. Otherwise it hides the cancel button and
     * gives the confirm button a new constraint in the dialogContent layout.
     */
    private fun adjustLayoutForNoCancel() {
        if (!TextUtils.isEmpty(cancelText)) {
            return
        }
        val btnCancel: TextView = findViewById(R.id.btnCancel)
        btnCancel.setGone()
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<View>(R.id.dialogContent) as ConstraintLayout)
        val btnConfirm: TextView = findViewById(R.id.btnConfirm)
        // 6 and 0 are ConstraintSet.START and PARENT_ID, so the confirm button's start is pinned
        // to the parent's start with the size_36_dp margin; the set is cloned from dialogContent
        // and applied back to it.
        constraintSet.connect(btnConfirm.getId(), 6, 0, 6,
            this.getContext().resources.getDimensionPixelSize(R.dimen.size_36_dp))
        constraintSet.applyTo(findViewById<View>(R.id.dialogContent) as ConstraintLayout)
    }

    /**
     * Each setter stores one value and returns this builder for chaining, and a repeat call
     * overwrites the earlier value. Setters take non-null values, so a getter returns null only
     * when its setter was never called.
     */
    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var iconRes: Int = R.drawable.common_dialog_icon
        private var confirmListener: ((Dialog) -> Unit)? = null
        private var cancelListener: ((Dialog) -> Unit)? = null

        fun getTitle(): String? {
            return title
        }

        fun getContent(): String? {
            return content
        }

        fun getConfirmText(): String? {
            return confirmText
        }

        fun getCancelText(): String? {
            return cancelText
        }

        fun getConfirmListener(): ((Dialog) -> Unit)? {
            return confirmListener
        }

        fun getCancelListener(): ((Dialog) -> Unit)? {
            return cancelListener
        }

        fun getIconRes(): Int {
            return iconRes
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }

        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setConfirmListener(listener: (Dialog) -> Unit): Builder {
            this.confirmListener = listener
            return this
        }

        fun setCancelListener(listener: (Dialog) -> Unit): Builder {
            this.cancelListener = listener
            return this
        }

        fun setIconRes(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        /**
         * Every call makes a new dialog that shares this builder, so later setter calls reach any
         * of those dialogs not yet created.
         */
        fun build(activity: Activity): CommonDialog2 {
            return CommonDialog2(activity, this)
        }
    }
}
