/*
 * Full-screen alert dialog built from an ECAlertDialogContent. onCreate sets the layout, applies
 * the cancel rules and the dismiss listener, and stretches the window over the screen. It then
 * fills the views and plays an entry animation. bindViews chooses which of the title, content,
 * single content, single button or button pair are shown, based on the content and on the text
 * each bound option leaves in its view. Cancelling by back key, outside tap or close icon follows
 * the content's flags, and dismiss plays an exit animation before the base class dismisses.
 */
package com.edu.room.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.edu.classroom.base.ui.UiConfig
import com.edu.room.base.widget.CenterTextView
import com.edu.room.base.widget.DialogAnimator
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate

class ECAlertDialog(context: Context, private val content: ECAlertDialogContent) : BaseDialog(context, R.style.EC_Dialog_Base_Theme), LifecycleObserver {

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(savedInstanceState), this, ECAlertDialog.patchRedirect, false, 16407).isSupported) {
            return
        }
        // Must come first: BaseDialog.onCreate installs its internal dismiss listener, so the
        // content's listener below is added to that list rather than replacing it.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ec_alert_dialog_layout)

        setCanceledOnTouchOutside(content.cancelWhenTouchOutside)

        content.onDismissListener?.let {
            // Goes through BaseDialog's override, so the listener joins the list and runs on every
            // dismiss.
            setOnDismissListener(it)
        }

        window?.let {
            // The window fills the screen so fl_dialog_root can cover it; taps on that root are
            // handled by backgroundClickListener.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets the window draw behind the system bars on API 21 and above; older versions
                // skip this.
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        bindViews()

        bindBackgroundClick()

        DialogAnimator.animate(findViewById<RelativeLayout>(R.id.fl_dialog_root), this)
    }


    private fun bindViews() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, ECAlertDialog.patchRedirect, false, 16408).isSupported) {
            return
        }
        // An empty or null title hides the title view; otherwise the view gets the text, the
        // shared typeface and, if set, titleColor.
        if (TextUtils.isEmpty(content.title)) {
            findViewById<TextView>(R.id.title_text)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.title_text)?.text = content.title
            findViewById<TextView>(R.id.title_text)
                ?.setTypeface(UiConfig.getInstance().getFontSupport().getTypeface())
            content.titleColor?.let {
                findViewById<TextView>(R.id.title_text)?.setTextColor(it)
            }
        }

        // spanable must be exactly true, and null counts as false; LinkMovementMethod makes
        // clickable spans in the title respond, and the fully transparent highlight hides the
        // press highlight.
        if (content.spanable == true) {
            findViewById<TextView>(R.id.title_text)?.highlightColor = Color.parseColor("#00ffffff")
            findViewById<TextView>(R.id.title_text)?.movementMethod =
                LinkMovementMethod.getInstance()
        }

        // dialog_eye_mode is shown only when SettingApiDelegate.isEyeProtectOpen() returns true.
        if (SettingApiDelegate.isEyeProtectOpen()) {
            findViewById<View>(R.id.dialog_eye_mode)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.dialog_eye_mode)?.visibility = View.GONE
        }

        if (TextUtils.isEmpty(content.content)) {
            findViewById<CenterTextView>(R.id.content_text)?.visibility = View.GONE
        } else {
            findViewById<CenterTextView>(R.id.content_text)?.text = content.content
            content.contentColor?.let {
                findViewById<CenterTextView>(R.id.content_text)?.setTextColor(it)
            }
            findViewById<CenterTextView>(R.id.content_text).apply {
                // ScrollingMovementMethod lets long content scroll inside the view; when
                // scrollable is false only the scrollbar is hidden, and the text can still scroll.
                movementMethod = ScrollingMovementMethod.getInstance()
                if (!content.scrollable) {
                    isVerticalScrollBarEnabled = false
                }
            }
        }

        // A non-empty singleContent takes precedence over content: content_text is hidden even
        // when content was set above.
        if (!TextUtils.isEmpty(content.singleContent)) {
            findViewById<CenterTextView>(R.id.single_content_text).text = content.singleContent
            findViewById<CenterTextView>(R.id.content_text)?.visibility = View.GONE
            findViewById<CenterTextView>(R.id.single_content_text)?.visibility = View.VISIBLE
        } else {
            findViewById<CenterTextView>(R.id.single_content_text)?.visibility = View.GONE
        }

        content.singleBtnOption
            ?.bind(findViewById<TextView>(R.id.single_btn_textview), context)
        // The choice rests on the text left in single_btn_textview after binding, not on whether
        // singleBtnOption exists: non-empty text shows only that button, otherwise the two-button
        // row is shown.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.single_btn_textview)?.text?.toString())) {
            findViewById<TextView>(R.id.single_btn_textview)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.double_btn_layout)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.single_btn_textview)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.double_btn_layout)?.visibility = View.VISIBLE

            // rightBtnOption goes into button_one and leftBtnOption into button_two.
            content.rightBtnOption
                ?.bind(findViewById<TextView>(R.id.button_one), context)

            content.leftBtnOption
                ?.bind(findViewById<TextView>(R.id.button_two), context)

            // Only button_two is hidden when its text is empty; button_one stays visible either
            // way.
            if (findViewById<TextView>(R.id.button_two)?.text.isNullOrEmpty()) {
                findViewById<TextView>(R.id.button_two)?.visibility = View.GONE
            }
        }
        // The typeface is applied to all three buttons whether or not they are shown.
        findViewById<TextView>(R.id.button_one)
            ?.setTypeface(UiConfig.getInstance().getFontSupport().getTypeface())
        findViewById<TextView>(R.id.button_two)
            ?.setTypeface(UiConfig.getInstance().getFontSupport().getTypeface())
        findViewById<TextView>(R.id.single_btn_textview)
            ?.setTypeface(UiConfig.getInstance().getFontSupport().getTypeface())
        // 禁用返回键
        setOnKeyListener { dialog, keyCode, event ->
            val result = com.meituan.robust.PatchProxy.proxy(arrayOf(dialog, keyCode, event), this, ECAlertDialog.patchRedirect, false, 16413)
            if (result.isSupported) {
                return@setOnKeyListener result.result as Boolean
            }
            // Returning true consumes the back key, so back does nothing when cancelWhenClickBack
            // is false; any other key, or back when it is allowed, returns false and falls through
            // to the default key handling.
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK && !content.cancelWhenClickBack
        }

        if (content.showClose) {
            findViewById<ImageView>(R.id.iv_close_1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_close_1)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (com.meituan.robust.PatchProxy.proxy(arrayOf(v), this, ECAlertDialog.patchRedirect, false, 16414).isSupported) {
                        return
                    }
                    // cancel ends in the overridden dismiss, so the exit animation plays here too.
                    this@ECAlertDialog.cancel()
                }
            })

        }

        // A given bgDrawable replaces the container's background from the layout.
        content.bgDrawable?.let {
            findViewById<LinearLayout>(R.id.fl_dialog_container)?.background = it
        }
    }

    private fun bindBackgroundClick() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, ECAlertDialog.patchRedirect, false, 16409).isSupported) {
            return
        }
        findViewById<RelativeLayout>(R.id.fl_dialog_root).setOnClickListener(backgroundClickListener)
    }


    /**
     * Initialised at construction, before onCreate calls bindBackgroundClick, so the listener is
     * set by the time it is attached.
     */
    private val backgroundClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(v), this, ECAlertDialog.patchRedirect, false, 16415).isSupported) {
                return
            }
            // Only clicks on the root view itself can cancel; with cancelWhenTouchOutside false
            // the tap is ignored.
            if (v == findViewById<RelativeLayout>(R.id.fl_dialog_root) && content.cancelWhenTouchOutside) {
                this@ECAlertDialog.cancel()
            }
        }
    }

    override fun dismiss() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, ECAlertDialog.patchRedirect, false, 16410).isSupported) {
            return
        }
        // The real dismiss runs in the callback after the exit animation, through
        // BaseDialog.dismiss; BaseDialog's lifecycle-destroy path bypasses this override and
        // closes without animation.
        DialogAnimator.animate(findViewById<RelativeLayout>(R.id.fl_dialog_root), this, 0f,0f,0f,0f,1.0f, 1.2f, 1.0f, 0f,0.5f,0f,1.46f) {
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, ECAlertDialog.patchRedirect, false, 16412).isSupported) {
                return@animate
            }
            super@ECAlertDialog.dismiss()
        }
    }
}
