package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty

/**
 * Prompt for the bound phone number (type 2): the permission name and the number to be shared
 * ("phoneNumber" of the extra data), else its description.
 */
class AuthViewTypeTwo(activity: Activity, property: AuthViewProperty) : DefaultAuthView(activity, property) {
    override fun getSubTitleText(): String? {
        val permissionInfo = viewProperty.permissionInfo[0]
        return permissionInfo.extraData?.optString("phoneNumber")?.takeIf { it.isNotEmpty() }
            ?: permissionInfo.permissionSuffix
    }
}
