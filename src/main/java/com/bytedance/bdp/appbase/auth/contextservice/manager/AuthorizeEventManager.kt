/*
 * Reports authorization events for one app context: each report method maps the permission id to
 * an event label and passes it, with the app's info, to AuthEventReporter. The two deny reports
 * differ only in the reason string: system_reject for a system deny and mp_reject for an in-app
 * deny. The success report passes no reason, and an alert display uses its own reporter call.
 */
package com.bytedance.bdp.appbase.auth.contextservice.manager

import com.bytedance.bdp.appbase.auth.contextservice.PermissionAuthHelper
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.util.AuthEventReporter
import com.bytedance.bdp.appbase.context.BdpAppContext

open class AuthorizeEventManager(private val appContext: BdpAppContext) {
    open fun reportAppPermissionSystemAuthDeny(permissionId: Int) {
        AuthEventReporter.report(appContext.appInfo, getEventAuthTypeByPermissionId(permissionId), "system_reject")
    }

    open fun reportAppPermissionSuccess(permissionId: Int) {
        AuthEventReporter.report(appContext.appInfo, getEventAuthTypeByPermissionId(permissionId))
    }

    open fun reportAppPermissionAuthDeny(permissionId: Int) {
        AuthEventReporter.report(appContext.appInfo, getEventAuthTypeByPermissionId(permissionId), "mp_reject")
    }

    open fun reportAuthAlertShow(permissionId: Int) {
        AuthEventReporter.reportAlertShow(appContext.appInfo, getEventAuthTypeByPermissionId(permissionId))
    }

    open fun onDestroyed() {
    }

    /**
     * Known permissions get fixed labels, and -1 stands for a request covering several
     * permissions. Any other id falls back to PermissionAuthHelper's scope name.
     */
    open fun getEventAuthTypeByPermissionId(permissionId: Int): String =
        when (permissionId) {
            BdpPermission.USER_INFO.permissionId -> "user_info"
            BdpPermission.PHONE_NUMBER.permissionId -> "phone_num"
            BdpPermission.ADDRESS.permissionId -> "address"
            BdpPermission.ALBUM.permissionId -> "photo"
            BdpPermission.CAMERA.permissionId -> "camera"
            BdpPermission.RECORD_AUDIO.permissionId -> "record"
            BdpPermission.SUBSCRIBE_MESSAGE.permissionId -> "subscribe_assistant"
            BdpPermission.SCREEN_RECORD.permissionId -> "screen_record"
            -1 -> "multiple"
            else -> PermissionAuthHelper.getScopeName(permissionId)
        }
}
