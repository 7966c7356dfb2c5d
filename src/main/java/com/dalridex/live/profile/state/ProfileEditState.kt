/*
 * Immutable MvRx state for a screen that submits a user info update and loads the user's
 * using-goods. It holds both requests as Async values, along with the loaded user info and goods,
 * a modified name, a tips text and a submit flag. Because it is a data class, it is updated by
 * copying with new values.
 */
package com.dalridex.live.profile.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1
import com.meituan.robust.ChangeQuickRedirect
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo

/**
 * The defaults describe a fresh state: both requests Uninitialized, no user info or goods, empty
 * strings, and canSubmit set to false.
 */
data class ProfileEditState(

        val userInfoSubmit: Async<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response> = Uninitialized,

        val userInfo: GlobalUserInfo? = null,

        val canSubmit: Boolean = false,

        val tips: String = "",

        val modifiedName: String = "",

        val usingGoods: Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct? = null,

        val usingGoodsAsync: Async<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse> = Uninitialized
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
