/*
 * Builds the consent dialog eagerly in init, so all view lookups happen at construction rather
 * than in onCreate. Three fixed character ranges of protocol_content become clickable spans that
 * open the user or privacy protocol screens through SettingApiDelegate. LinkMovementMethod routes
 * taps on the TextView to those spans.
 */
package com.dalridex.live.privacy.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bytedance.mpaas.privacy.PrivacyHelper
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.privacy.R
import com.dallaren.android.log.LogDelegator
import kotlin.system.exitProcess

/**
 * Consent dialog. Agreeing records it through PrivacyHelper.setPrivacyAgreed(true), and declining ends the process.
 */
class PrivacyDialog(private val activity: Activity) :
    ExFullDialog(
        activity, R.style.ExDialogFull_NoDim
    ) {

    /**
     * setContentView must come first, because the setup methods call findViewById and would find
     * no views otherwise.
     */
    init {
        setContentView(R.layout.privacy_dialog_auth)
        // Back and outside taps cannot dismiss it, so the user has to pick one of the two buttons.
        setCancelable(false)
        setupButtons()
        setupContent()
    }

    private fun setupButtons() {
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(ExitOnClickListener)
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            LogDelegator.e(TAG, "user agreed user protocol")
            PrivacyHelper.setPrivacyAgreed(true)
            dismiss()
        }
    }

    private fun setupContent() {
        val protocolContent = SpannableString(context.getString(R.string.protocol_content))
        findViewById<TextView>(R.id.txtPrivacyContent).movementMethod =
            LinkMovementMethod.getInstance()
        // Hides the default background highlight that LinkMovementMethod draws on a tapped span.
        findViewById<TextView>(R.id.txtPrivacyContent).highlightColor = Color.TRANSPARENT
        // Character ranges of the protocol links inside protocol_content
        protocolContent.setSpan(
            UserProtocolSpan(),
            11,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Ranges are end-exclusive, so 18 to 24 covers six characters. Two ranges open the privacy
        // protocol and one opens the user protocol. If protocol_content gets shorter than 42
        // characters, setSpan throws IndexOutOfBoundsException.
        protocolContent.setSpan(
            PrivacyProtocolSpan(),
            18,
            24,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocolContent.setSpan(
            PrivacyProtocolSpan(),
            36,
            42,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.txtPrivacyContent).text = protocolContent
    }

    /**
     * Inner class, so onClick can reach the dialog's activity and updateDrawState can reach its
     * context.
     */
    inner class UserProtocolSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            SettingApiDelegate.launchUserProtocol(activity, false)
        }

        /**
         * Keeps the base link styling, then replaces its colour with link_text_color and removes
         * the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.getColor(R.color.link_text_color)
            ds.isUnderlineText = false
        }

    }

    inner class PrivacyProtocolSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            SettingApiDelegate.launchPrivacyProtocol(activity, false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.getColor(R.color.link_text_color)
            ds.isUnderlineText = false
        }

    }

    /**
     * A single stateless object serves as the decline listener. exitProcess(-1) ends the process
     * without calling setPrivacyAgreed.
     */
    private object ExitOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            LogDelegator.e(TAG, "user didn't agree user protocol")
            exitProcess(-1)
        }

    }

    companion object {
        private const val TAG = "PrivacyAuthDialog"
    }

}
