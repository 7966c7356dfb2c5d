/*
 * Shows a share dialog with a title, optional content text, an icon and three image buttons whose
 * click callbacks come from ShareDialog.Builder. As in ConfirmDialog, the builder is read only in
 * onCreate after the layout is inflated, then initViews writes the texts and wires each image
 * button through throttleClick. Each callback receives the dialog and the view that throttleClick
 * passes on. Lifting a finger outside the dialogContent area dismisses the dialog, checked in
 * dispatchTouchEvent before normal touch dispatch. Each method first offers its call to PatchProxy
 * and, when the call is reported as supported, returns early with the patch's result where a value
 * is expected.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R
import com.dallaren.android.ui.dimen.throttleClick
import com.dallaren.android.ui.ScreenUtils2
import com.dallaren.android.ui.dimen.setGone

/**
 * Reads builder once in onCreate; the builder itself is kept, not a copy.
 */
class ShareDialog(
    private val activity: Activity, private val builder: Builder
) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {


    /**
     * Passed to every PatchProxy.proxy call in this class and exposed to Java as a static field.
     */
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * title and content stay null until applyBuilder runs in onCreate; a null title leaves the
     * title view empty.
     */
    private var title: String? = null
    private var content: String? = null
    /**
     * The only image given to the icon view in initViews; applyBuilder leaves this value
     * unchanged.
     */
    private var iconResId: Int = R.drawable.common_dialog_icon
    /**
     * Each callback takes the dialog and the clicked view; a null callback makes its button's
     * click do nothing.
     */
    private var wxListener: ((Dialog, View) -> Unit)? = null
    private var wxTimelineListener: ((Dialog, View) -> Unit)? = null
    private var saveLocalListener: ((Dialog, View) -> Unit)? = null


    /**
     * setCancelable(true) lets the back key close the dialog, while outside taps are handled
     * separately in dispatchTouchEvent. The layout must be set before initViews looks up views by
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                patchRedirect,
                false,
                24026
            )
        if (patchProxyResult.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_share_dialog)
        setCancelable(true)
        applyBuilder(builder)
        initViews()
    }

    /**
     * Copies the title, content and the three callbacks into the fields of the same names; values
     * never set on the builder stay null.
     */
    private fun applyBuilder(builder: Builder) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(builder),
                this,
                patchRedirect,
                false,
                24027
            )
        if (patchProxyResult.isSupported) {
            return
        }
        title = builder.getTitle()
        content = builder.getContent()
        saveLocalListener = builder.getSaveLocalListener()
        wxListener = builder.getWxListener()
        wxTimelineListener = builder.getWxTimelineListener()

    }

    private fun initViews() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                24028
            )
        if (patchProxyResult.isSupported) {
            return
        }

        // These ids must exist in ui_share_dialog, the layout set in onCreate.
        val txtTitle = findViewById<TextView>(R.id.txtDialogTitle)
        txtTitle.text = title

        val txtContent = findViewById<TextView>(R.id.txtContent)
        txtContent.text = content

        val icon = findViewById<ImageView>(R.id.imgIcon)
        icon.setImageResource(iconResId)

        // Inside apply, plain this would be the ImageView, so the dialog is named as
        // this@ShareDialog; it is the value throttleClick passes to the block.
        findViewById<ImageView>(R.id.ivWx).apply {
            throttleClick {
               wxListener?.invoke(this@ShareDialog,it)
            }
        }
        findViewById<ImageView>(R.id.ivWxTimeLine).apply {
            throttleClick {
               wxTimelineListener?.invoke(this@ShareDialog,it)
            }
        }
        findViewById<ImageView>(R.id.ivSaveLocal).apply {
            throttleClick {
               saveLocalListener?.invoke(this@ShareDialog,it)
            }
        }

        // Null or zero-length content makes the content view setGone. The title gets no such
        // check, so a null title still leaves its view in place.
        if (TextUtils.isEmpty(content)) {
            val txtContent = findViewById<TextView>(R.id.txtContent)
            txtContent.setGone()
        }

    }

    /**
     * Only ACTION_UP events are tested against dialogContent with ScreenUtils2.isOutsideView, so
     * where the finger went down plays no part; a true result dismisses. The event is still passed
     * to super afterwards, and its return value is what this method returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(ev),
                this,
                patchRedirect,
                false,
                24029
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        if (ev.action == MotionEvent.ACTION_UP) {
            if (ScreenUtils2.isOutsideView(findViewById<ConstraintLayout>(R.id.dialogContent), ev)) {
                dismiss()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Chainable settings holder: each setter stores one value and returns this Builder, and create
     * passes the Builder itself to the dialog, which reads it in onCreate. Setters called before
     * the dialog is first shown therefore still apply.
     */
    class Builder {

        companion object {
            @JvmStatic
            var patchRedirect: ChangeQuickRedirect? = null
        }

        private var title: String? = null
        private var content: String? = null
        private var iconResId: Int = R.drawable.common_dialog_icon
        private var wxListener: ((Dialog, View) -> Unit)? = null
        private var wxTimelineListener: ((Dialog, View) -> Unit)? = null
        private var saveLocalListener: ((Dialog, View) -> Unit)? = null

        /**
         * Accessors read by applyBuilder; each returns null for a value never set.
         */
        fun getTitle() = title
        fun getContent() = content
        fun getWxListener() = wxListener
        fun getWxTimelineListener() = wxTimelineListener
        fun getSaveLocalListener() = saveLocalListener


        /**
         * When the patch handles the call, its result is cast to Builder and returned in place of
         * this.
         */
        fun setTitle(title: String): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(title),
                    this,
                    patchRedirect,
                    false,
                    24030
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
                    24031
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.content = content
            return this
        }


        /**
         * Stores the callback for ivWx, replacing any earlier one.
         */
        fun setWxListener(listener: (Dialog, View) -> Unit): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(listener),
                    this,
                    patchRedirect,
                    false,
                    24034
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.wxListener = listener
            return this
        }
        /**
         * Stores the callback for ivWxTimeLine, replacing any earlier one.
         */
        fun setWxTimelineListener(listener: (Dialog, View) -> Unit): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(listener),
                    this,
                    patchRedirect,
                    false,
                    24035
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.wxTimelineListener = listener
            return this
        }
        /**
         * Stores the callback for ivSaveLocal, replacing any earlier one.
         */
        fun setSaveLocalListener(listener: (Dialog, View) -> Unit): Builder {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(listener),
                    this,
                    patchRedirect,
                    false,
                    24036
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }

            this.saveLocalListener = listener
            return this
        }

        /**
         * Builds the dialog without showing it; Android runs its onCreate, and so applies the
         * builder, on the first show.
         */
        fun create(activity: Activity): ShareDialog {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(activity),
                    this,
                    patchRedirect,
                    false,
                    24037
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ShareDialog
            }

            return ShareDialog(activity, this)
        }
    }
}
