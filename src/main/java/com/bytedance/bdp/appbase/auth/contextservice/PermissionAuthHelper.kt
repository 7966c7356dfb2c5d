/*
 * Supplies the auth module's specific handling for the location and facial verification
 * permissions. It appends these permissions to caller-owned category lists, maps permission ids to
 * scope names, and returns localized titles and descriptions. For facial verification it also
 * covers the view path: createAuthViewProperty asks the AuthorizationService UI manager for a
 * property of view type 6, buildAuthViewProperty sets padding and style for type 6, and
 * createAuthView turns a type 6 property into a FacialVerifyView. Any other permission or view
 * type yields null or an empty string, so callers must handle those results.
 */
package com.bytedance.bdp.appbase.auth.contextservice

import android.app.Activity
import android.graphics.Rect
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.ui.BaseAuthView
import com.bytedance.bdp.appbase.auth.ui.FacialVerifyView
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewStyle
import com.bytedance.bdp.appbase.auth.ui.entity.PermissionInfoEntity
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.util.UIUtils

object PermissionAuthHelper {
    /**
     * The caller's list is changed in place; nothing already in it is checked, and LOCATION is
     * appended before FACIAL_VERIFY.
     */
    fun addDefaultPermissions(allPermissionList: MutableList<BdpPermission>) {
        allPermissionList.add(BdpPermission.LOCATION)
        allPermissionList.add(BdpPermission.FACIAL_VERIFY)
    }

    /**
     * Only LOCATION is user-definable, while FACIAL_VERIFY goes into both the independent and
     * strict lists below.
     */
    fun addUserDefinablePermissions(userDefinablePermissionList: MutableList<BdpPermission>) {
        userDefinablePermissionList.add(BdpPermission.LOCATION)
    }

    fun addIndependentPermissions(independentPermissionList: MutableList<BdpPermission>) {
        independentPermissionList.add(BdpPermission.FACIAL_VERIFY)
    }

    fun addStrictPermissions(strictPermissionList: MutableList<BdpPermission>) {
        strictPermissionList.add(BdpPermission.FACIAL_VERIFY)
    }

    /**
     * Matches on AppPermission ids, so 12 gives "location" and 19 gives "facial_verify"; any other
     * id, such as CAMERA's 14, gives an empty string.
     */
    fun getScopeName(permissionId: Int): String {
        return when (permissionId) {
            BdpPermission.LOCATION.permissionId -> "location"
            BdpPermission.FACIAL_VERIFY.permissionId -> "facial_verify"
            else -> ""
        }
    }

    fun createAuthViewProperty(
        appContext: BdpAppContext, bdpPermission: BdpPermission,
        entityList: List<PermissionInfoEntity>
    ): AuthViewProperty? {
        val authViewProperty: AuthViewProperty?
        val authorizeUIManager = appContext.getService(AuthorizationService::class.java)
            .authorizeUIManager
        // Only FACIAL_VERIFY produces a property, and its view type 6 must match the 6 branches in
        // buildAuthViewProperty and createAuthView.
        when (bdpPermission) {
            BdpPermission.FACIAL_VERIFY -> {
                // 6 is the facial verify auth view type
                authViewProperty = authorizeUIManager.createAuthViewProperty(
                    6,
                    entityList
                )
            }
            else -> {
                authViewProperty = null
            }
        }
        return authViewProperty
    }

    fun buildAuthViewProperty(
        appContext: BdpAppContext, authViewType: Int,
        layoutBuilder: AuthViewStyle.Layout.Builder, propertyBuilder: AuthViewProperty.Builder
    ): AuthViewProperty? {
        val authViewProperty: AuthViewProperty?
        val authorizeUIManager = appContext.getService(AuthorizationService::class.java)
            .authorizeUIManager
        when (authViewType) {
            6 -> {
                // Rect takes left, top, right, bottom, so content gets 32 above and 22 below with
                // no side padding.
                val layout = layoutBuilder.setContentPadding(Rect(0, 32, 0, 22)).build()
                // The style comes from the UI manager and wraps the padded layout, and the same
                // view type is passed on to build.
                authViewProperty = propertyBuilder.setStyle(authorizeUIManager.createAuthViewStyle(layout))
                    .build(appContext, authViewType)
            }
            else -> {
                authViewProperty = null
            }
        }
        return authViewProperty
    }

    fun createAuthView(activity: Activity, property: AuthViewProperty): BaseAuthView? {
        val authView: BaseAuthView?
        when (property.authViewType) {
            // A property built with any type other than 6 returns null here, so callers must check
            // before showing a view.
            6 -> {
                authView = FacialVerifyView(activity, property)
            }
            else -> {
                authView = null
            }
        }
        return authView
    }

    fun getPermissionTitle(bdpAppContext: BdpAppContext, bdpPermission: BdpPermission): String? {
        return when (bdpPermission) {
            // Only the location title gets a leading "- ", and the facial verify title reuses the
            // same string resource as BdpPermission.FACIAL_VERIFY's display name.
            BdpPermission.LOCATION -> "- " + UIUtils.getString(
                bdpAppContext.applicationContext,
                R.string.bdp_auth_acquire_geo_info
            )
            BdpPermission.FACIAL_VERIFY -> UIUtils.getString(
                bdpAppContext.applicationContext,
                R.string.bdp_auth_permission_facial_verify
            )
            else -> null
        }
    }

    /**
     * Permissions other than location and facial verification have no description and return null.
     */
    fun getPermissionDescription(bdpAppContext: BdpAppContext, bdpPermission: BdpPermission): String? {
        return when (bdpPermission) {
            BdpPermission.LOCATION -> UIUtils.getString(
                bdpAppContext.applicationContext,
                R.string.bdp_auth_location_authorize_description
            )
            BdpPermission.FACIAL_VERIFY -> UIUtils.getString(
                bdpAppContext.applicationContext,
                R.string.bdp_auth_facial_verify_desc
            )
            else -> null
        }
    }
}
