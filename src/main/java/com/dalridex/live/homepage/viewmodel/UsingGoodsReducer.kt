/*
 * Folds the avatar-goods request result into MainState. Each Async state is stored in
 * getUsingGoodsApi, a success also replaces usingGoods with its data, and a failure is logged with
 * the error number, message and exception.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo

object UsingGoodsReducer : (MainState, Async<NpyV1UsingGoodsResponse>) -> MainState {
    override fun invoke(state: MainState, async: Async<NpyV1UsingGoodsResponse>): MainState {
        return when (async) {
            is Success -> {
                val data = async().data
                LogDelegator.i("Homepage", "首页拉取头像挂件成功")
                // The data is stored as received, so a success without data clears earlier goods.
                state.copy(getUsingGoodsApi = async, usingGoods = data)
            }
            is Fail -> {
                LogDelegator.i("Homepage",
                    "首页拉取头像挂件失败, err no ${async.getErrorNo()}, message: ${async.getErrorMsg()}, exception: ${async.error}")
                // Failure and other states such as Loading keep the last usingGoods and only
                // record the request status.
                state.copy(getUsingGoodsApi = async)
            }
            else -> state.copy(getUsingGoodsApi = async)
        }
    }

}
