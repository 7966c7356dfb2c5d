/*
 * Builds a confirmation dialog with a title, a message and confirm and cancel buttons. Callers
 * fill a ConfirmDialog.Builder with texts and click callbacks, then call create to get a dialog
 * bound to an activity. The builder's values are copied into the dialog only in onCreate, after
 * the layout is inflated, so builder changes made after onCreate never reach the views. initViews
 * then writes the texts, wires each button to its callback and, when no cancel text was given,
 * hides the cancel button and re-anchors the confirm button. Every method first offers its call to
 * PatchProxy and returns early when that reports the call as supported.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R
import com.dallaren.android.ui.dimen.setGone

/**
 * The dialog keeps a reference to builder, not a copy, and reads it once, in onCreate.
 */
class ConfirmDialog(
    private val activity: Activity, private val builder: Builder
) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {


    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These fields are filled only by applyBuilder, so they are null until onCreate runs; a null
     * text leaves its TextView empty.
     */
    private var title: String? = null
    private var content: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmListener: ((Dialog) -> Unit)? = null
    private var cancelListener: ((Dialog) -> Unit)? = null
    /**
     * Order matters: setContentView must run before initViews, whose findViewById lookups would
     * otherwise find no views, and applyBuilder must run before initViews so the fields already
     * hold the builder's values when they are written into the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                patchRedirect,
                false,
                24003
            )
        // When the patch reports the call as handled, none of the layout, builder or view work
        // below runs.
        if (patchProxyResult.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_common_dialog_without_icon)
        applyBuilder(builder)
        initViews()
    }

    /**
     * Copies each builder value into the field of the same name, one to one; a value never set on
     * the builder stays null here as well.
     */
    private fun applyBuilder(builder: Builder) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(builder),
                this,
                patchRedirect,
                false,
                24004
            )
        if (patchProxyResult.isSupported) {
            return
        }
        title = builder.getTitle()
        content = builder.getContent()
        confirmText = builder.getConfirmText()
        cancelText = builder.getCancelText()
        confirmListener = builder.getConfirmListener()
        cancelListener = builder.getCancelListener()

    }

    private fun initViews() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                24005
            )
        if (patchProxyResult.isSupported) {
            return
        }

        // The ids looked up here must exist in ui_common_dialog_without_icon, the layout set in
        // onCreate.
        val txtTitle = findViewById<TextView>(R.id.txtDialogTitle)
        txtTitle.text = title

        val txtContent = findViewById<TextView>(R.id.txtContent)
        txtContent.text = content

        val confirm = findViewById<TextView>(R.id.btnConfirm)
        confirm.text = confirmText

        val cancel = findViewById<TextView>(R.id.btnCancel)
        cancel.text =cancelText

        // The confirm listener receives this dialog. The click handler does not dismiss it, so a
        // listener that should close the dialog has to call dismiss itself; with no listener set
        // the click does nothing.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    patchRedirect,
                    false,
                    24014
                )
            if (patchProxyResult.isSupported) {
                return@setOnClickListener
            }

            confirmListener?.invoke(this)
        }
        // Same pattern as confirm: the cancel listener gets the dialog, and a null listener makes
        // the click a no-op.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    patchRedirect,
                    false,
                    24015
                )
            if (patchProxyResult.isSupported) {
                return@setOnClickListener
            }

            cancelListener?.invoke(this)
        }

        // Runs last because it reads cancelText, which applyBuilder filled, and edits constraints
        // of views that are already bound.
        adjustButtonsLayout()
    }
    /**
     * Leaves the inflated layout as it is when cancelText has at least one character. For example,
     * setCancelText(" ") with one space counts as non-empty, so both buttons stay; null or a
     * zero-length string takes the branch below.
     */
    private fun adjustButtonsLayout() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                24006
            )
        if (patchProxyResult.isSupported) {
            return
        }

        if(!TextUtils.isEmpty(cancelText)) return
        // No cancel text: hide the cancel button and pin the confirm button to the parent's start
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnCancel.setGone()
        // The ConstraintSet is cloned from dialogContent's current constraints, so only the
        // confirm button's start edge changes; applyTo writes the edited set back to the same
        // layout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.dialogContent))
        val btnConfirm = findViewById<TextView>(R.id.btnConfirm)
        constraintSet.connect(btnConfirm.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.dialogContent))
    }


    /**
     * Chainable settings holder: each setter stores one value and returns this Builder, and create
     * hands the Builder itself to a new ConfirmDialog. Setters called after create but before the
     * dialog's onCreate therefore still take effect.
     */
    class Builder {

        companion object {
            @JvmStatic
            var patchRedirect: ChangeQuickRedirect? = null
        }

        private var title: String? = null
        private var content: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var confirmListener: ((Dialog) -> Unit)? = null
        private var cancelListener: ((Dialog) -> Unit)? = null

        /**
         * Plain accessors read by applyBuilder; each returns null for a value never set.
         */
        fun getTitle() = title
        fun getContent() = content
        fun getConfirmText() = confirmText
        fun getCancelText() = cancelText
        fun getConfirmListener() = confirmListener
        fun getCancelListener() = cancelListener


        /**
         * When the patch handles the call, its result is cast to Builder and returned instead of
         * this, so the chain continues on that object.
         */
        fun setTitle(title: String): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(title),
                    this,
                    patchRedirect,
                    false,
                    24007
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(content),
                    this,
                    patchRedirect,
                    false,
                    24008
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.content = content
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(confirmText),
                    this,
                    patchRedirect,
                    false,
                    24009
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.confirmText = confirmText
            return this
        }

        fun setCancelText(cancelText: String): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(cancelText),
                    this,
                    patchRedirect,
                    false,
                    24010
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.cancelText = cancelText
            return this
        }

        /**
         * Only one confirm listener is kept; a later call replaces the earlier one.
         */
        fun setConfirmListener(listener: ((Dialog) -> Unit)): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(listener),
                    this,
                    patchRedirect,
                    false,
                    24011
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.confirmListener = listener
            return this
        }

        /**
         * Same rule as the confirm listener: a second call replaces the first.
         */
        fun setCancelListener(listener: ((Dialog) -> Unit)): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(listener),
                    this,
                    patchRedirect,
                    false,
                    24012
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.cancelListener = listener
            return this
        }

        /**
         * Builds the dialog without showing it; the builder's values are applied when the dialog's
         * onCreate runs, which Android does on the first show.
         */
        fun create(activity: Activity): ConfirmDialog {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(activity),
                    this,
                    patchRedirect,
                    false,
                    24013
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ConfirmDialog
            }

            return ConfirmDialog(activity, this)
        }
    }
}
