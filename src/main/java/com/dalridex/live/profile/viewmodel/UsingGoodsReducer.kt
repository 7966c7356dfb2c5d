/*
 * Folds the in-use goods request into profile state. It always records the request's Async, but
 * replaces the goods list only when the request has succeeded.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.profile.state.ProfileShowState

object UsingGoodsReducer {

    fun reduce(
        state: ProfileShowState,
        asyncResponse: Async<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse>
    ): ProfileShowState {
        val result = PatchProxy.proxy(arrayOf<Any?>(state, asyncResponse), this, changeQuickRedirect, false, 23145)
        if (result.isSupported) {
            return result.result as ProfileShowState
        }
        // On Loading or Fail the previous usingGoodsList is kept. On a Success whose body has null
        // data, the list is set to null.
        return if (asyncResponse is Success) {
            state.copy(
                usingGoodsRequest = asyncResponse,
                usingGoodsList = asyncResponse()?.data
            )
        } else {
            state.copy(
                usingGoodsRequest = asyncResponse
            )
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
