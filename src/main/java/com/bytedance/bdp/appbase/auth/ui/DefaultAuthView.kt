package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty

/**
 * Prompt for one permission (type 1): its name and, below it, what it is used for. Allow and deny
 * are answered by BaseAuthView.
 */
open class DefaultAuthView(activity: Activity, property: AuthViewProperty) : BaseAuthView(activity, property) {

    override fun createContentView(inflater: LayoutInflater): View {
        val contentView = inflater.inflate(R.layout.bdp_auth_permission_content, null)
        val permissionInfo = viewProperty.permissionInfo[0]
        contentView.findViewById<TextView>(R.id.bdp_auth_tv_permission_name).text = permissionInfo.permissionName
        val subTitle = contentView.findViewById<TextView>(R.id.bdp_auth_tv_permission_subtitle)
        val text = getSubTitleText()
        if (TextUtils.isEmpty(text)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.text = text
        }
        return contentView
    }

    /** The line under the permission name; the permission's description by default. */
    protected open fun getSubTitleText(): String? = viewProperty.permissionInfo[0].permissionSuffix
}
