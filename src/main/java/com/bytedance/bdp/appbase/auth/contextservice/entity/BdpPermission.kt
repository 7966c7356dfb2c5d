/*
 * Lists the permissions the auth module knows. Each entry ties an AppPermission id to an optional
 * scope string, the Android system permissions it depends on, and a localized display name.
 * PermissionAuthHelper matches on these entries and on their permissionId. Callers must handle
 * null scopes and null system permission arrays, since several entries carry neither.
 */
package com.bytedance.bdp.appbase.auth.contextservice.entity

import android.Manifest
import android.content.Context
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.bdpbase.util.UIUtils

/**
 * permissionScope is null for PHONE_NUMBER, FACIAL_VERIFY and SUBSCRIBE_MESSAGE, and
 * systemPermissions is non-null only for LOCATION, RECORD_AUDIO, CAMERA and ALBUM.
 */
enum class BdpPermission(
    val permissionId: Int, val permissionScope: String?, val systemPermissions: Array<String>?
) {

    USER_INFO(
        AppPermission.USER_INFO,
        "scope.userInfo",
        null
    ) {
        // Every entry overrides the nullable abstract getPermissionName with a non-null String,
        // resolved through UIUtils from the given Context.
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_user_info)
        }
    },
    /**
     * Only ACCESS_COARSE_LOCATION is listed, so fine location is not part of what this entry
     * requires.
     */
    LOCATION(
        AppPermission.LOCATION,
        "scope.userLocation",
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_location)
        }
    },
    RECORD_AUDIO(
        AppPermission.RECORD_AUDIO,
        "scope.record",
        arrayOf(
            Manifest.permission.RECORD_AUDIO
        )
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_record_audio)
        }
    },
    CAMERA(
        AppPermission.CAMERA,
        "scope.camera",
        arrayOf(
            Manifest.permission.CAMERA
        )
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_camera)
        }
    },
    /**
     * Declared before ADDRESS although its id is 17 and ADDRESS's is 15, so ordinal order does not
     * follow permissionId; it needs both read and write external storage.
     */
    ALBUM(
        AppPermission.ALBUM,
        "scope.album",
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_album)
        }
    },
    ADDRESS(
        AppPermission.ADDRESS,
        "scope.address",
        null
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_address)
        }
    },
    PHONE_NUMBER(
        AppPermission.PHONE_NUMBER,
        null,
        null
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_phone_number)
        }
    },
    SCREEN_RECORD(
        AppPermission.SCREEN_RECORD,
        "scope.screenRecord",
        null
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_screen_record)
        }
    },
    FACIAL_VERIFY(
        AppPermission.FACIAL_VERIFY,
        null,
        null
    ) {
        // This uses the same string resource that PermissionAuthHelper.getPermissionTitle returns
        // for FACIAL_VERIFY.
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_facial_verify)
        }
    },
    SUBSCRIBE_MESSAGE(
        AppPermission.SUBSCRIBE_MESSAGE,
        null,
        null
    ) {
        override fun getPermissionName(context: Context): String {
            return UIUtils.getString(context, R.string.bdp_auth_permission_subscribe_message)
        }
    };

    /**
     * 获取用户可识别的权限名称
     */
    abstract fun getPermissionName(context: Context): String?

}
