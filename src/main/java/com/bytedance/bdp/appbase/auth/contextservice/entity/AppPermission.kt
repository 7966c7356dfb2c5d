/*
 * Integer ids from 11 through 20 that BdpPermission entries carry as permissionId.
 */
package com.bytedance.bdp.appbase.auth.contextservice.entity

internal object AppPermission {
    const val USER_INFO = 11
    const val LOCATION = 12
    const val RECORD_AUDIO = 13
    const val CAMERA = 14
    const val ADDRESS = 15
    const val PHONE_NUMBER = 16
    const val ALBUM = 17
    const val SCREEN_RECORD = 18
    const val FACIAL_VERIFY = 19
    const val SUBSCRIBE_MESSAGE = 20
}
