/*
 * Maps the user-info response into profile state. When a response body is present, its fields
 * become a GlobalUserInfo, which is saved globally and stored in the copied state next to the
 * request's Async.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo
import com.dalridex.live.profile.state.ProfileShowState

object UserInfoReducer {

    fun reduce(
        state: ProfileShowState,
        responseAsyncV1: Async<Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Response>
    ): ProfileShowState {
        val result = PatchProxy.proxy(arrayOf<Any?>(state, responseAsyncV1), this, changeQuickRedirect, false, 23144)
        if (result.isSupported) {
            return result.result as ProfileShowState
        }
        // The Async yields a value only once the request has succeeded. While loading, on failure,
        // or with no data, user is null, so userInfo becomes null and overwrites any earlier value
        // in state.
        val user = responseAsyncV1()?.data
        val userInfo = user?.run {
            GlobalUserInfo(
                nickName = nickName,
                avatar = avatar,
                gender = gender,
                grade = if (grade == 0 || grade == 99) {
                    15
                } else {
                    grade
                },
                birthday = birthday,
                userType = userType,
                studentId = studentId,
                trialLessonObtained = (trialClassStatus != 0)
            ).also {
                // Side effect inside the reducer: it runs on every call that has data, and passes
                // true only when isComplete equals 1.
                GlobalInfoApiDelegate.saveGlobalUserInfo(it, isComplete==1)
            }
        }
        return state.copy(request = responseAsyncV1, userInfo = userInfo)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
