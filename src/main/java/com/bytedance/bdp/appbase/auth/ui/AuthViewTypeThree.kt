package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty

/**
 * Prompt for the public profile (type 3): the permission name and the account it comes from
 * ("accountOrigin" of the extra data, set by AuthorizeUIManager), else its description.
 */
class AuthViewTypeThree(activity: Activity, property: AuthViewProperty) : DefaultAuthView(activity, property) {
    override fun getSubTitleText(): String? {
        val permissionInfo = viewProperty.permissionInfo[0]
        return permissionInfo.extraData?.optString("accountOrigin")?.takeIf { it.isNotEmpty() }
            ?: permissionInfo.permissionSuffix
    }
}
