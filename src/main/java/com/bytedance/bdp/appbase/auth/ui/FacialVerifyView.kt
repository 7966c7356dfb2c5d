/*
 * Builds the body of a facial-verification consent dialog. It fills a title and subtitle from the
 * first permission entry and turns the last four characters of a protocol string into a link that
 * reports a click event. The allow button is unlocked only while a consent checkbox is checked.
 * createContentView must run first, because bindLayoutSizes writes to every view field it assigns.
 * Taps on the surrounding frame are forwarded to the checkbox, so both toggle the same state.
 */
package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.constant.AuthEvent
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty
import com.bytedance.bdp.bdpbase.util.UIUtils

class FacialVerifyView(
    activity: Activity,
    property: AuthViewProperty
) : BaseAuthView(activity, property) {
    /**
     * These lateinit fields are assigned only in createContentView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvPermissionName: TextView
    private lateinit var tvPermissionSubTitle: TextView
    private lateinit var flCheckbox: FrameLayout
    private lateinit var checkBox: CheckBox
    private lateinit var ivCheckBox: ImageView
    private lateinit var tvProtocol: TextView

    override fun createContentView(layoutInflater: LayoutInflater): View {
        val contentView = layoutInflater.inflate(R.layout.bdp_auth_dialog_fragment_facial_verify, null)

        tvPermissionName = contentView.findViewById<TextView>(R.id.bdp_auth_tv_permission_name)
        tvPermissionSubTitle =
            contentView.findViewById<TextView>(R.id.bdp_auth_tv_permission_subtitle)
        flCheckbox = contentView.findViewById<FrameLayout>(R.id.bdp_auth_fl_checkbox_select)
        checkBox = contentView.findViewById<CheckBox>(R.id.bdp_auth_cb)
        ivCheckBox = contentView.findViewById<ImageView>(R.id.bdp_auth_iv_checkbox)
        tvProtocol = contentView.findViewById<TextView>(R.id.bdp_auth_tv_facial_verify_protocol)

        // This call comes after the findViewById calls because it writes to all of the fields they
        // set.
        bindLayoutSizes()
        return contentView
    }


    private fun bindLayoutSizes() {
        // Only the first entry is shown, and an empty list throws rather than producing an empty
        // dialog.
        if (viewProperty.permissionInfo.isEmpty()) {
            throw RuntimeException("permission info is null")
        }

        val permissionInfoEntity = viewProperty.permissionInfo[0]

        // permission name
        val permissionName =
            if (TextUtils.isEmpty(permissionInfoEntity.permissionName)) {
                activity.resources.getString(R.string.bdp_auth_facial_verify)
            } else {
                permissionInfoEntity.permissionName
            }
        tvPermissionName.text = permissionName

        // permission suffix
        val nameData = permissionInfoEntity.extraData
        // The "name" value from extraData fills the subtitle pattern; without extraData an empty
        // string is passed instead.
        val name = if (nameData != null) nameData.getString("name") else ""
        val permissionSuffix =
            if (TextUtils.isEmpty(permissionInfoEntity.permissionSuffix)) {
                activity.resources.getString(R.string.bdp_auth_facial_verify_desc)
            } else {
                permissionInfoEntity.permissionSuffix
            }
        // The suffix is used as a format pattern with name as its only argument: "Verify as %s"
        // with name "A" gives "Verify as A". A suffix with no placeholder is shown unchanged.
        val permissionSubTitle = String.format(permissionSuffix, name)
        tvPermissionSubTitle.text = permissionSubTitle

        // facial verify protocol text
        val protocolText =
            UIUtils.getString(activity, R.string.bdp_auth_facial_verify_protocol_text)
        val protocolSpannable = SpannableString.valueOf(protocolText)
        // The span covers only the last four characters: for a 20-character string it runs from
        // index 16 up to 20.
        protocolSpannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The click is only reported as an event; with no listener set, nothing
                    // happens.
                    getEventListener()?.onEvent(AuthEvent.EVENT_FACIAL_VERIFY_PROTOCOL_CLICK, null)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Semi-transparent black plus an underline marks the linked characters apart
                    // from the rest of the text.
                    ds.color = Color.parseColor("#66000000")
                    ds.isUnderlineText = true
                }
            },
            protocolText.length - 4,
            protocolText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        //去除点击链接产生的阴影
        tvProtocol.highlightColor = activity.resources.getColor(R.color.bdp_auth_transparent)
        tvProtocol.text = protocolSpannable

        // checkbox bg
        val checkedDrawable =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(getViewStyle().color.positiveColor)
            }
        val uncheckedDrawable =
            activity.resources.getDrawable(R.drawable.bdp_auth_cb_unchecked_black)
        val shapeDrawable =
            StateListDrawable().apply {
                // The checked state uses a filled oval in the style's positive colour; any
                // non-checked state uses the unchecked resource.
                addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
                addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
            }
        checkBox.background = shapeDrawable
        // This is set before the change listener is attached, so setting it does not run the
        // listener.
        checkBox.isChecked = false

        // Allow starts disabled, matching the unchecked box, and only the listener below changes
        // it.
        getAllowButton().isEnabled = false
        // The frame is a larger tap target; performClick toggles the box and so runs the change
        // listener.
        flCheckbox.setOnClickListener {
            checkBox.performClick()
        }
        // The overlay image and the allow button both follow the checked state, so allow is
        // enabled exactly while consent is given.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ivCheckBox.visibility = View.VISIBLE
                getAllowButton().isEnabled = true
            } else {
                ivCheckBox.visibility = View.INVISIBLE
                getAllowButton().isEnabled = false
            }
        }
    }
}
