package com.dalridex.live.profile.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo

/**
 * The profile page: the user info pull and what it gave, the equipped goods (avatar frame and
 * pendants) and whether the page should pull again when it comes back to the front.
 */
data class ProfileShowState(
    val request: Async<Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Response> = Uninitialized,
    val userInfo: GlobalUserInfo? = null,
    val usingGoodsRequest: Async<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse> = Uninitialized,
    val usingGoodsList: Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct? = null,
    val needRefresh: Boolean = true
) : MvRxState
