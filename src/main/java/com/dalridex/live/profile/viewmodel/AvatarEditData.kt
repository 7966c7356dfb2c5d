/*
 * Immutable MvRx state for editing an avatar, holding avatar and pendant strings, a selected index
 * and the async result of the user-info update.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate

data class AvatarEditData(
    val userAvatar: String = GlobalInfoApiDelegate.getGlobalUserInfo()?.avatar ?: "",
    val userPendant: String = "",
    val currentSelectIndex: Int = 0,
    val userInfoSubmit: Async<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response> = Uninitialized
) : MvRxState
