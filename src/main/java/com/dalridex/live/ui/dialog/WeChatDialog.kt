/*
 * Shows a dialog with a title, optional content text and an image loaded from a URL; it closes
 * only through its close icon. The Builder only stores values, and build() passes the builder
 * itself. The dialog copies those values in onCreate and then binds them to the views, so builder
 * changes made before creation still take effect.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R
import com.dalridex.live.ui.image.loadImage
import com.dallaren.android.ui.dimen.setGone

/*
 * 微信弹窗，包括标题、内容和图片
 */
class WeChatDialog constructor(
    private val activity: Activity,
    private val builder: Builder
) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {

    private var title: String? = null
    private var content: String? = null
    private var imageUrl: String? = null

    /**
     * bindViews reads the copied fields and looks up views in this layout, so it must run after
     * both setContentView and applyBuilder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_common_dialog_wechat)
        applyBuilder(builder)
        bindViews()
    }

    private fun applyBuilder(builder: Builder) {
        title = builder.getTitle()
        content = builder.getContent()
        imageUrl = builder.getImageUrl()
    }

    private fun bindViews() {
        findViewById<TextView>(R.id.txtDialogTitle).apply {
            text = title
        }
        findViewById<TextView>(R.id.txtContent).apply {
            text = content
            // Null or empty content hides the view once its text is set; the title stays visible
            // even when it is null.
            if(TextUtils.isEmpty(content)){
                setGone()
            }
        }
        findViewById<ImageView>(R.id.weChatDialogImage).apply {
            // The URL goes to loadImage as it is, null included when setImageUrl was never called.
            loadImage(this, imageUrl)
        }
        // This is the only handler here that dismisses the dialog.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var imageUrl: String? = null

        fun getTitle(): String? {
            return title
        }

        fun getContent(): String? {
            return content
        }

        fun getImageUrl(): String? {
            return imageUrl
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setImageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun build(activity: Activity): WeChatDialog {
            return WeChatDialog(activity, this)
        }
    }
}
